package com.melraro.ahl.pdf_viewer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.melraro.ahl.R;
import com.melraro.ahl.utils.Utils;
import com.melraro.ahl.utils.ZoomableImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one PDF page at a time in the zoomable view, with previous and next buttons. The renderer
 * is opened in onStart and closed in onStop, so it exists only while the fragment is started.
 */
public class PdfRendererBasicFragment extends Fragment implements View.OnClickListener {

    /**
     * Key string for saving the state of current page index.
     */
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";

    /**
     * The filename of the PDF.
     */
    private static final String FILENAME = "dmghNpSdgWcgy+bSybQaPjRWvchXlsIarbRYzdlzqs=";

    /**
     * File descriptor of the PDF.
     */
    private ParcelFileDescriptor mFileDescriptor;

    /**
     * {@link PdfRenderer} to render the PDF.
     */
    private PdfRenderer mPdfRenderer;

    /**
     * Page that is currently shown on the screen.
     */
    private PdfRenderer.Page mCurrentPage;

    /**
     * {@link ImageView} that shows a PDF page as a {@link Bitmap}
     */
    private ImageView mImageView;

    /**
     * com.melraro.ahl.utils.ZoomableImageView that shows a PDF page as a {@link Bitmap}
     */
    private ZoomableImageView zoomableImageView;

    /**
     * {@link Button} to move to the previous page.
     */
    private Button mButtonPrevious;

    /**
     * {@link Button} to move to the next page.
     */
    private Button mButtonNext;

    /**
     * PDF page index
     */
    private int mPageIndex;

    SharedPreferences loginPreferences;

    String file_path,file_path_pdf,pdf;

    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleGestureDetector;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdf_renderer_basic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImageView = (ImageView) view.findViewById(R.id.image);
        zoomableImageView = (ZoomableImageView) view.findViewById(R.id.image_zoom);
        mButtonPrevious = (Button) view.findViewById(R.id.previous);
        mButtonNext = (Button) view.findViewById(R.id.next);
        mButtonPrevious.setOnClickListener(this);
        mButtonNext.setOnClickListener(this);
        // The path comes from the "loginData" preferences. When "pdf" equals "yes", "pdf_file_web"
        // is used as a full path; otherwise "pdf_file" is resolved under the app root directory.
        loginPreferences = getActivity().getSharedPreferences("loginData", Context.MODE_PRIVATE);
        file_path = loginPreferences.getString("pdf_file", "");
        file_path_pdf = loginPreferences.getString("pdf_file_web", "");
        pdf = loginPreferences.getString("pdf", "");
        // Start at the first page unless a saved index overrides it below.
        mPageIndex = 0;
        // If there is a savedInstanceState (screen orientations, etc.), we restore the page index.
        if (null != savedInstanceState) {
            // The restored index is only stored here. It is applied in onStart, once the renderer
            // has been opened.
            mPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onStart() {
        super.onStart();
        try {
            // The renderer is opened only on API 23 and above. On older versions showPage runs
            // without a renderer, and the resulting exception ends up in the catch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                openRenderer(getContext());
            }
            showPage(mPageIndex);

        } catch (Exception exception) {
            exception.printStackTrace();
            mButtonPrevious.setEnabled(false);
            mButtonNext.setEnabled(false);
            Toast.makeText(getActivity(), "Unable to open the PDF.", Toast.LENGTH_LONG).show();
            return;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onStop() {
        try {
            // Page, renderer and descriptor are released here on every stop and reopened in the
            // next onStart.
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index of the last shown page is stored; it is 0 until a page has been shown.
        outState.putInt(STATE_CURRENT_PAGE_INDEX, mPageIndex);
    }

    /**
     * Sets up a {@link PdfRenderer} and related resources.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void openRenderer(Context context) throws IOException {

        File file;

        Environment.getExternalStorageDirectory();
        String rootPath = Utils.getRootDirPath(getActivity());

        if(pdf.equals("yes")){
            file =  new File(file_path_pdf);
        }
        else {
            file =  new File(rootPath+"/"+file_path);
        }

        if(!file.exists()){
            InputStream in = new FileInputStream(file);
            FileOutputStream out = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }

        // The descriptor must stay open as long as mPdfRenderer reads from it. Both are closed
        // together in closeRenderer.
        mFileDescriptor = ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY);

        // PdfRenderer is the core object for rendering the PDF.
        if (null != mFileDescriptor) {
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
        }
    }

    /**
     * Closes the {@link PdfRenderer} and related resources.
     *
     * @throws IOException When the PDF file cannot be closed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void closeRenderer() throws IOException {
        // Close in reverse order of opening: first the page, then the renderer, then the
        // descriptor it reads.
        if (null != mCurrentPage) {
            mCurrentPage.close();
            mCurrentPage = null;
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
            mPdfRenderer = null;
        }
        if (null != mFileDescriptor) {
            mFileDescriptor.close();
            mFileDescriptor = null;
        }
    }

    /**
     * Shows the specified page of PDF to the screen.
     *
     * @param index The page index.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showPage(int index) {
        // An index at or past the page count is ignored and the current page stays shown. Negative
        // indices are not checked here; onClick relies on the disabled previous button at index 0.
        if (mPdfRenderer.getPageCount() <= index) {
            return;
        }
        if(mCurrentPage != null){
            // PdfRenderer allows only one open page at a time, so openPage would throw
            // IllegalStateException while the old page is still open.
            try {
                // Close the current page before opening another one.
                mCurrentPage.close();
            }
            catch (Exception e){
            }

        }

        // Use `openPage` to open a specific page in PDF.
        mCurrentPage = mPdfRenderer.openPage(index);
        mPageIndex = index;

        // Important: the destination bitmap must be ARGB (not RGB).
        Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
        // The bitmap has the page size in points, one pixel per point. For example, a 612x792 page
        // needs 612*792*4 = 1,938,816 bytes at ARGB_8888.
        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // Display the page
        zoomableImageView.setImageBitmap(bitmap);
        updateUi();
    }

    /**
     * Updates the state of 2 control buttons in response to the current page index.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateUi() {
        // For example, index 0 of 3 pages disables previous, enables next, and passes 1 and 3 to
        // the title format.
        int index = mCurrentPage.getIndex();
        int pageCount = mPdfRenderer.getPageCount();
        mButtonPrevious.setEnabled(0 != index);
        mButtonNext.setEnabled(index + 1 < pageCount);
        getActivity().setTitle(getString(R.string.app_name_with_index, index + 1, pageCount));
    }

    /**
     * Gets the number of pages in the PDF.
     *
     * @return The number of pages.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public int getPageCount() {
        return mPdfRenderer.getPageCount();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        // Both buttons step relative to the open page, so mCurrentPage must be set. The enabled
        // state from updateUi keeps the index in range.
        switch (view.getId()) {
            case R.id.previous: {
                // Move to the previous page
                showPage(mCurrentPage.getIndex() - 1);
                break;
            }
            case R.id.next: {
                // Move to the next page
                showPage(mCurrentPage.getIndex() + 1);
                break;
            }
        }
    }
}
