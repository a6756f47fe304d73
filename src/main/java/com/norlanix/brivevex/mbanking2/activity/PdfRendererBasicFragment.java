package com.norlanix.brivevex.mbanking2.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This fragment has an {@link android.widget.ImageView} that shows a PDF page.
 * We use a {@link android.graphics.pdf.PdfRenderer} to render PDF pages as
 * {@link android.graphics.Bitmap}s.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PdfRendererBasicFragment extends Fragment {

    public static final String KEY_PDF_PATH = "pdf_path";
    /**
     * Key string for saving the state of current page index.
     */
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
    String path;

    private static final String FILENAME =  "sample.pdf";

    public static final String[] STORE_PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * {@link android.graphics.pdf.PdfRenderer} to render PDF.
     */
    private PdfRenderer mPdfRenderer;

    /**
     * Page that is currently shown on the screen.
     */
    private PdfRenderer.Page mCurrentPage;

    /**
     * {@link android.widget.ImageView} that shows a PDF page as a {@link android.graphics.Bitmap}
     */
    private ImageView mImageView;

    /**
     * PDF page index
     */
    private int mPageIndex;

    /**
     * {@link android.os.ParcelFileDescriptor} of the PDF file.
     */
    private ParcelFileDescriptor mFileDescriptor;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pdf_renderer_basic, container, false);

        return view;
    }

    /**
     * The path goes into the arguments so it is still available after the fragment is recreated.
     */
    public static PdfRendererBasicFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PDF_PATH, path);

        PdfRendererBasicFragment pdfRendererBasicFragment = new PdfRendererBasicFragment();
        pdfRendererBasicFragment.setArguments(bundle);

        return pdfRendererBasicFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are only set by newInstance. A fragment created another way has none, and this
        // call fails.
        path = getArguments().getString(KEY_PDF_PATH);
        mImageView = (ImageView) view.findViewById(R.id.image);

        // Defaults to the first page unless a saved index is restored below.
        mPageIndex = 0;

        // If there is a savedInstanceState (screen orientations, etc.), we restore the page index.
        if (null != savedInstanceState) {
            mPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
        }
    }

    /**
     * The renderer is opened here and closed in onStop, so the file is held only while the
     * fragment is started. The page is re-rendered on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            openRenderer(getActivity());
            showPage(mPageIndex);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is saved only while a page is open. Otherwise restoring falls back to page 0.
        if (null != mCurrentPage) {
            outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
        }
    }

    /**
     * Sets up a {@link android.graphics.pdf.PdfRenderer} and related resources.
     * If no file exists at the path, the bundled sample asset is copied there first.
     */
    private void openRenderer(Context context) throws IOException {
        requestPermissions(
                PdfRendererBasicFragment.STORE_PERMS,
                999
        );

        // If nothing exists at the path, the bundled sample.pdf asset is copied there in 1024-byte
        // chunks before opening. An existing file is never overwritten.
        File file = new File(path);
        if (!file.exists()) {
            InputStream asset = context.getAssets().open(FILENAME);
            FileOutputStream output = new FileOutputStream(file);
            final byte[] buffer = new byte[1024];
            int size;
            while ((size = asset.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
            asset.close();
            output.close();
        }

        // Any page kept from before was already closed together with its renderer.
        mCurrentPage = null;

        // Opened read-only. The descriptor must stay open for as long as the renderer uses it, and
        // is closed after it in closeRenderer.
        mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

        // This is the PdfRenderer we use to render the PDF.
        if (mFileDescriptor != null) {
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
        }
    }

    /**
     * Closes the {@link android.graphics.pdf.PdfRenderer} and related resources.
     *
     * @throws java.io.IOException When the PDF file cannot be closed.
     */
    private void closeRenderer() throws IOException {
        // Resources are closed in reverse order of opening: page, then renderer, then descriptor.
        // Each is skipped if it was never opened.
        if (null != mCurrentPage) {
            mCurrentPage.close();
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
        }
        if (null != mFileDescriptor) {
            mFileDescriptor.close();
        }
    }

    /**
     * Shows the specified page of PDF to the screen.
     *
     * @param index The page index.
     */
    private void showPage(int index) {
        // An index at or beyond the page count does nothing and leaves the current image. For
        // example, a saved index of 3 in a 3-page file is ignored.
        if (mPdfRenderer.getPageCount() <= index) {
            return;
        }

        // Close the current page before opening another one.
        if (null != mCurrentPage) {
            mCurrentPage.close();
        }

        // Use `openPage` to open a specific page in PDF.
        mCurrentPage = mPdfRenderer.openPage(index);

        // Important: the destination bitmap must be ARGB (not RGB).
        Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);

        // Here, we render the page onto the Bitmap.
        // To render a portion of the page, use the second and third parameter. Pass nulls to get the default result.
        // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        // Display the page
        mImageView.setImageBitmap(bitmap);
    }
}
