package com.melraro.ahl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.Design.Sever.SyncDatas;

import java.io.File;

/**
 * Base of the newer screens: the drawer of DrawerActivity plus a header bar above the content,
 * whose title (header_menu_title) each screen sets in menu_title(). The bar also holds the drawer
 * menu icon (action_menu, hidden unless a screen shows it), the profile photo and the home / sync /
 * notification icons.
 */
public class Drawer extends DrawerActivity {

    protected TextView header_menu_title;
    protected ImageView action_menu;
    protected ImageView profile_img_path_head;
    protected String dmode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header_menu_title = (TextView) findViewById(R.id.header_menu_title);
        action_menu = (ImageView) findViewById(R.id.action_menu);
        profile_img_path_head = (ImageView) findViewById(R.id.profile_img_path_head);
        action_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
        showProfile();
    }

    @Override
    protected int drawerLayoutRes() {
        return R.layout.activity_drawer;
    }

    @Override
    public void menu_title() {
        header_menu_title.setText(getTitle());
    }

    /** Same title on the support action bar. */
    public void menu_title1() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getTitle());
        }
    }

    @Override
    protected void onDrawerTitle(String title) {
        super.onDrawerTitle(title);
        if (header_menu_title != null) {
            header_menu_title.setText(title);
        }
    }

    /** Runs the sync chain for the logged-in user; the intent is started when it ends. */
    public void getScheduleData(Intent intent) {
        new SyncDatas(this).getScheduleData(intent);
    }

    /**
     * Asks for the profile name and photo. The name is stored as user_display_name; "Choose photo"
     * opens the picker (the picked photo becomes profile_image_path), "Save" keeps the current
     * photo. Both store Profile = "yes" so the question is not asked again.
     */
    public void selectNameOption() {
        final SharedPreferences loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        final EditText name = new EditText(this);
        name.setHint("Name");
        name.setText(loginPreferences.getString("user_display_name", ""));
        new AlertDialog.Builder(this)
                .setTitle("Profile")
                .setMessage("Set your profile name and photo")
                .setView(name)
                .setCancelable(false)
                .setPositiveButton("Choose photo", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveProfileName(loginPreferences, name.getText().toString().trim());
                        pickProfileImage();
                    }
                })
                .setNeutralButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveProfileName(loginPreferences, name.getText().toString().trim());
                        showProfile();
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    private void saveProfileName(SharedPreferences loginPreferences, String newName) {
        SharedPreferences.Editor editor = loginPreferences.edit();
        if (!newName.isEmpty()) {
            editor.putString("user_display_name", newName);
        }
        editor.putString("Profile", "yes");
        editor.commit();
    }

    @Override
    protected void showProfile() {
        super.showProfile();
        if (profile_img_path_head != null) {
            String path = getSharedPreferences("loginData", Context.MODE_PRIVATE).getString("profile_image_path", null);
            if (path != null && new File(path).isFile()) {
                profile_img_path_head.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }
}
