/*
 * Shows an image downloaded from the URL passed in the "image" extra. onCreate binds the ImageView
 * and starts AsyncTaskImage. The task shows a progress dialog, fetches and decodes the image off
 * the main thread, then dismisses the dialog and displays the result. The URL, stream and bitmap
 * are stored in activity fields that the task writes, not in locals.
 */
package com.ap.studentkits.activity;

import androidx.appcompat.app.AppCompatActivity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import com.ap.studentkits.R;


import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ViewphotoActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private ImageView iv;
    URL ImageUrl;
    InputStream is;
    Bitmap bmImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewphoto);
        iv = findViewById(R.id.iv);

        // If the extra is absent, this is null and new URL(null) throws MalformedURLException,
        // which doInBackground catches.
        String image = getIntent().getStringExtra("image");

        AsyncTaskImage asyncTaskImage = new AsyncTaskImage();
        asyncTaskImage.execute(image);
    }

    public class AsyncTaskImage extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ViewphotoActivity.this);
            progressDialog.setMessage("Loading image...");
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            HttpURLConnection conn = null;
            try {
                ImageUrl = new URL(args[0]);
                conn = (HttpURLConnection) ImageUrl
                        .openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha. A
                // 1000x1000 image then takes about 2 MB instead of about 4 MB.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bmImg = BitmapFactory.decodeStream(is, null, options);


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the stream and disconnects on both the success and
                // failure paths. The null checks cover a failure before the connection or stream
                // existed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return bmImg;

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            if (iv != null) {
                // dismiss() removes the dialog's window.
                progressDialog.dismiss();
                // A null bitmap clears the ImageView rather than leaving an earlier image.
                iv.setImageBitmap(bitmap);
            } else {
                progressDialog.show();
            }
        }

    }
}
