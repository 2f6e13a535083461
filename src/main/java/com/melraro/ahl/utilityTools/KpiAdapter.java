/*
 * Shows one input row per FormShow and chooses the widget from its data type: number or text
 * entry, a generated radio group, a tappable image, or a date field that opens a picker. Listeners
 * attached during binding write every answer to two places: valArrayList at the row's position,
 * and the FormShow's inputValue. Image rows hand picking to the hosting KpiTracker through
 * selectImage(position). Once the activity stores a Bitmap on the FormShow and calls
 * setImageInItem, the rebind shows it and encodes it as the answer. Taps on a whole row go to the
 * RecyclerViewClickListener given to the four-argument constructor.
 */
package com.melraro.ahl.utilityTools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melraro.ahl.R;
import com.melraro.ahl.utils.ImageUtils;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class KpiAdapter extends RecyclerView.Adapter<KpiAdapter.CCViewHolder> {

    /**
     * Answers by adapter position. onBindViewHolder pads it with null up to each bound position,
     * and the listeners overwrite entries with set.
     */
    public ArrayList<String> valArrayList = new ArrayList<>();
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned. The four-argument constructor
     * stores the caller's list itself, so inputValue changes are visible through the caller's
     * FormShow objects.
     */
    List<FormShow> horizontalList = Collections.emptyList();
    protected Context context;
    Activity activity;
    LayoutInflater layoutInflater, inflater;
    /**
     * Last answer written by any row's listener; all rows share it, and each change overwrites it.
     */
    String inputValue = null;
    /**
     * Per instance, so each adapter uses the listener passed to its own constructor.
     */
    private RecyclerViewClickListener itemListener;
    /**
     * A separate list filled with the same FormShow objects as horizontalList at construction;
     * later changes to the caller's list do not reach it.
     */
    private ArrayList<FormShow> arraylist;
    int position;
    public ImageView imageViewKPI;
    Bitmap imageSrc;
    String myString;

    public KpiAdapter(Activity activity, Context context, List<FormShow> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(horizontalList);

    }

    /**
     * Only sets context and myString. Inflater, activity, list and listener stay unset, so this
     * instance reports no rows.
     */
    public KpiAdapter(Context context, String myString){
        this.context = context;
        this.myString = myString;
    }

    /**
     * radioButton is set to the checked button by the radio listener. textWatcher is kept so that
     * the next bind of this holder can detach it.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        RadioGroup radioGroup;
        RadioButton radioButton, radioButton2;
        EditText title;
        ImageView imageView;
        TextWatcher textWatcher;

        public CCViewHolder(View itemView) {
            super(itemView);
            title = (EditText) itemView.findViewById(R.id.formname);
            imageView = itemView.findViewById(R.id.viewImage);
            radioGroup = itemView.findViewById(R.id.radioGroup);
        }
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = layoutInflater.inflate(R.layout.text_kpi, parent, false);
        final CCViewHolder ccViewHolder = new CCViewHolder(view);

        // The listener reads getLayoutPosition when the tap happens, so a holder reused for
        // another row reports its current position, not the one it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "Capture Start in ", Toast.LENGTH_SHORT).show();
                itemListener.onRecycleViewClick(view, ccViewHolder.getLayoutPosition());
            }
        });
        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {

        if (horizontalList.size() > 0) {
            // The label, with surrounding whitespace trimmed, becomes the hint.
            holder.title.setHint(horizontalList.get(position).getLabel_name().trim());
        }
        // These reset on every bind because holders are recycled. Without them, a holder last used
        // for an image, radio or date row would keep its title hidden, disabled, or unfocusable
        // with a picker click listener. setFocusableInTouchMode(true) also turns focusable back on
        // after a date row switched it off.
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setEnabled(true);
        holder.title.setFocusableInTouchMode(true);
        holder.title.setOnClickListener(null);
        holder.imageView.setVisibility(View.GONE);
        holder.radioGroup.setVisibility(View.GONE);
        // Type strings are matched exactly and case-sensitively (note the lowercase datetime). Any
        // other value, including an unknown one, gets plain text input.
        if (horizontalList.get(position).getData_type().equals("Number")) {
            holder.title.setInputType(InputType.TYPE_CLASS_NUMBER); // For Number Only
        } else if (horizontalList.get(position).getData_type().equals("Radio")) {
            holder.title.setEnabled(false);
            List<Type> types = horizontalList.get(position).getTypes();
            holder.radioGroup.setVisibility(View.VISIBLE);
            // clearCheck runs before the buttons are removed. It fires the listener left from the
            // previous bind with checkedId -1, which the null and range test in the listener
            // ignores.
            holder.radioGroup.clearCheck();
            holder.radioGroup.removeAllViews();
            if (types != null && types.size() > 0) {
                for (int i = 0; i < types.size(); i++) {
                    final RadioButton radioButton = new RadioButton(activity);
                    // Ids are 10 plus the option index, so three options get ids 10, 11 and 12.
                    // Ids repeat across rows, but findViewById in the listener searches only this
                    // group.
                    radioButton.setId(10 + i);
                    radioButton.setText(types.get(i).getOptionName());
                    holder.radioGroup.addView(radioButton);
                }
            }

            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    holder.radioButton = (RadioButton) radioGroup.findViewById(checkedId);

                    if (null != holder.radioButton && checkedId > -1) {
                        Toast.makeText(activity, holder.radioButton.getText(), Toast.LENGTH_SHORT).show();
                        // The stored answer is the option's label text, not its option id.
                        String ans = holder.radioButton.getText().toString();
                        Log.i("Answer radio", "" + ans);
                        inputValue = ans;
                        valArrayList.set(position, inputValue);
                        horizontalList.get(position).setInputValue(inputValue);
                    }
                }
            });
        } else if (horizontalList.get(position).getData_type().equals("Browse")) {
            holder.title.setVisibility(View.GONE);
            // The image answer is refreshed only when the row binds, so a Bitmap set on the
            // FormShow becomes inputValue after the next notify, such as the one in
            // setImageInItem.
            if (horizontalList.get(position).getBitmap() != null) {
                holder.imageView.setImageBitmap(horizontalList.get(position).getBitmap());
                ImageUtils imageUtils= new ImageUtils();
                String Imagestring  = imageUtils.BitMapToString(horizontalList.get(position).getBitmap());
                horizontalList.get(position).setInputValue(Imagestring);
            }
            holder.imageView.setVisibility(View.VISIBLE);
            // The host is cast to KpiTracker, so image rows need an adapter created with a
            // KpiTracker activity. The row position tells that activity which FormShow receives
            // the picture.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((KpiTracker) activity).selectImage(position);
                }
            });
        }else if (horizontalList.get(position).getData_type().equals("datetime")) {
            // Not focusable, so a tap opens the date picker instead of the keyboard.
            holder.title.setFocusable(false);
            // Created per bind, so the picker opens at today's date until one is chosen, then at
            // the chosen date for as long as this binding lasts.
            final Calendar myCalendar = Calendar.getInstance();

            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                    // without adjustment. The US-locale pattern gives a two-digit month and day
                    // and a four-digit year, separated by slashes.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "MM/dd/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    // setText also fires this row's text watcher, which writes the same string to
                    // valArrayList and the FormShow; the next line then writes valArrayList again.
                    holder.title.setText(sdf.format(myCalendar.getTime()));
                    valArrayList.set(position,holder.title.getText().toString());
                }

            };

            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DatePickerDialog(context, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }
        else {
            // Setting text input here also undoes the number-only input type a recycled holder may
            // still carry.
            holder.title.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Without removing the previous watcher, a recycled holder would keep writing edits into
        // the position it showed before, as well as into the current one.
        if (holder.textWatcher != null) {
            holder.title.removeTextChangedListener(holder.textWatcher);
        }
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field text, not just the changed part, so each keystroke stores
                // the full current answer.
                String ans = holder.title.getText().toString();
                Log.i("Answer", "" + ans);
                inputValue = ans;
                valArrayList.set(position, inputValue);
                horizontalList.get(position).setInputValue(inputValue);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.title.addTextChangedListener(holder.textWatcher);
        // Pads with null up to this position on first bind only. The set calls in the listeners
        // rely on this entry existing.
        while (valArrayList.size() <= position) {
            valArrayList.add(null);
        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }

    /**
     * Ignores its arguments and rebinds every row, which is how image rows pick up a Bitmap
     * already set on their FormShow.
     */
    public void setImageInItem(int pos, Bitmap imageString, String abc) {
        notifyDataSetChanged();
    }

    /**
     * Builds a horizontal group with ids 1 to number and labels such as Radio 1. The outer loop
     * runs only once, so row*2 is always 0.
     */
    public void addRadioButtons(int number) {
        for (int row = 0; row < 1; row++) {
            RadioGroup ll = new RadioGroup(activity);
            ll.setOrientation(RadioGroup.HORIZONTAL);

            for (int i = 1; i <= number; i++) {
                RadioButton rdbtn = new RadioButton(activity);
                rdbtn.setId((row * 2) + i);
                rdbtn.setText("Radio " + rdbtn.getId());
                ll.addView(rdbtn);
            }
        }
    }

    /**
     * Offers camera or gallery. The result returns to the host activity's onActivityResult with
     * request code 1 for the camera, whose output goes to temp.jpg in external storage, or request
     * code 2 for the gallery. Cancel only closes the dialog.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(f));
                    activity.startActivityForResult(intent, 1);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an item's id changes when it moves.
        return position;
    }

}
