package com.melraro.ahl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.Notification.Notify;
import com.melraro.ahl.crtAdapter.CustomExpandableListAdapter;
import com.melraro.ahl.database.DBHandler;
import com.melraro.ahl.model.MainMenu;
import com.melraro.ahl.model.UserLogin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base of the "classic" screens: a DrawerLayout whose content slot frameLayout each subclass
 * inflates its own layout into (after super.onCreate), and a side menu built from the menus synced
 * into SQLite: one group per main_menu row, its sub menus as children. A child tap passes the sub
 * menu code to nextActivity, which hands it to NextActivity unless the screen has its own.
 * Titles go to the support action bar.
 */
public class DrawerActivity extends AppCompatActivity implements View.OnClickListener {

    /** Request code of the profile photo picker started from the drawer header. */
    protected static final int RESULT_LOAD_IMAGE = 1;

    protected FrameLayout frameLayout;
    protected ExpandableListView mExpandableListView;
    /** Flat index of the drawer item last tapped on this screen. */
    protected int position;
    protected String user_id;
    protected DBHandler dbhandler;
    protected ThreadPoolExecutor executor;
    protected DrawerLayout mDrawerLayout;
    protected ActionBarDrawerToggle mDrawerToggle;

    NextActivity nextActivity;
    private ExpandableListAdapter mExpandableListAdapter;
    private List<String> mExpandableListTitle;
    // Both maps are keyed by the main menu title and hold the sub menus in the same order:
    // descriptions for the rows, codes for NextActivity.
    private Map<String, List<String>> mExpandableListData, mExpandableListData1;
    private View listHeaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(drawerLayoutRes());
        dbhandler = new DBHandler(getApplicationContext());
        executor = getThreadPoolExecutor();
        executor.allowCoreThreadTimeOut(true);
        nextActivity = new NextActivity(this);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mExpandableListView = (ExpandableListView) findViewById(R.id.navList);

        SharedPreferences loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        ArrayList<UserLogin> userLoginArrayList = dbhandler.getUserLoginArrayList(loginPreferences.getString("username", null));
        if (userLoginArrayList != null) {
            for (UserLogin userLogin : userLoginArrayList) {
                user_id = userLogin.getUserid();
            }
        }

        // Tapping the drawer header starts the system image picker for the profile photo.
        listHeaderView = getLayoutInflater().inflate(R.layout.nav_header, mExpandableListView, false);
        mExpandableListView.addHeaderView(listHeaderView);
        listHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickProfileImage();
            }
        });
        listHeaderView.findViewById(R.id.logout).setOnClickListener(this);

        addDrawerItems();
        setupDrawer();
        showProfile();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /** The base layout: Drawer swaps in the one with the header bar. */
    protected int drawerLayoutRes() {
        return R.layout.activity_drawer_activity;
    }

    private void addDrawerItems() {
        mExpandableListData = new LinkedHashMap<>();
        mExpandableListData1 = new LinkedHashMap<>();
        for (MainMenu mainMenu : dbhandler.getMainMenuList()) {
            Log.i("Drawer", "main menu " + mainMenu.getMain_menu_id() + " " + mainMenu.getMenu_title());
            if (!mExpandableListData.containsKey(mainMenu.getMenu_title())) {
                mExpandableListData.put(mainMenu.getMenu_title(), dbhandler.getSubMenu(mainMenu.getMain_menu_id()));
                mExpandableListData1.put(mainMenu.getMenu_title(), dbhandler.getSubMenu1(mainMenu.getMain_menu_id()));
            }
        }
        mExpandableListTitle = new ArrayList<>(mExpandableListData.keySet());
        mExpandableListAdapter = new CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListData);
        mExpandableListView.setAdapter(mExpandableListAdapter);

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                onDrawerTitle(mExpandableListTitle.get(groupPosition));
            }
        });
        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                menu_title();
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String title = mExpandableListTitle.get(groupPosition);
                String sub_menu_description = mExpandableListData.get(title).get(childPosition);
                String sub_menu_code = mExpandableListData1.get(title).get(childPosition);
                Log.i("Drawer", "child click " + sub_menu_description + " code " + sub_menu_code);
                position = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
                parent.setItemChecked(position, true);
                onDrawerTitle(sub_menu_description);
                nextActivity(sub_menu_code);
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });
    }

    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                menu_title();
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                menu_title();
                invalidateOptionsMenu();
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
        // The subclass has inflated its content by now: its title fields are set, and action
        // icons it left without a listener are handled by onClick.
        menu_title();
        int[] actionIds = {R.id.action_home, R.id.action_notify, R.id.action_sync, R.id.logout};
        for (int actionId : actionIds) {
            View action = findViewById(actionId);
            if (action != null && !action.hasOnClickListeners()) {
                action.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home/up tap and opens or closes the drawer.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the screen of a side-menu code; screens with their own lists override it. */
    public void nextActivity(String code) {
        nextActivity.nextActivity(code);
    }

    /** Sets the screen title; subclasses override it with their own names. */
    public void menu_title() {
        onDrawerTitle(getTitle().toString());
    }

    /** Shows a drawer group or item name as the title while the drawer is used. */
    protected void onDrawerTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_home) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (id == R.id.action_notify) {
            startActivity(new Intent(this, Notify.class));
        } else if (id == R.id.action_sync) {
            // Sync runs from the home screen only.
            Toast.makeText(getApplicationContext(), "Go to Home Page to Sync", Toast.LENGTH_LONG).show();
        } else if (id == R.id.logout) {
            startActivity(new Intent(this, Login.class));
        }
    }

    public final boolean isInternetOn() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connec == null) {
            return false;
        }
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return isUp(mobile) || isUp(wifi);
    }

    private static boolean isUp(NetworkInfo info) {
        return info != null && (info.getState() == NetworkInfo.State.CONNECTED
                || info.getState() == NetworkInfo.State.CONNECTING);
    }

    /** A new pool for each call, sized by the processor count. */
    public ThreadPoolExecutor getThreadPoolExecutor() {
        int numberOfProcessors = Runtime.getRuntime().availableProcessors();
        return new ThreadPoolExecutor(numberOfProcessors * 2,
                numberOfProcessors * 2,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    void pickProfileImage() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            saveProfileImage(data.getData());
        }
    }

    /**
     * Copies the picked photo to /.audiprofile/profile.png and stores it as profile_image_path,
     * with Profile = "yes", then shows it in the drawer.
     */
    private void saveProfileImage(Uri uri) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/.audiprofile");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "profile.png");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.e("Drawer", "profile image not saved: " + e.getMessage());
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("loginData", Context.MODE_PRIVATE).edit();
        editor.putString("profile_image_path", file.getAbsolutePath());
        editor.putString("Profile", "yes");
        editor.commit();
        showProfile();
    }

    /** Shows the stored display name and, when it is a file on the device, the profile photo. */
    protected void showProfile() {
        SharedPreferences loginPreferences = getSharedPreferences("loginData", Context.MODE_PRIVATE);
        TextView name = (TextView) listHeaderView.findViewById(R.id.nav_profile_name);
        name.setText(loginPreferences.getString("user_display_name", ""));
        String path = loginPreferences.getString("profile_image_path", null);
        if (path != null && new File(path).isFile()) {
            ImageView photo = (ImageView) listHeaderView.findViewById(R.id.circleView);
            photo.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
