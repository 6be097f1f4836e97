package com.ap.studentkits.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.suplier.Common1;

import net.sqlcipher.database.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Small helpers shared by the screens, adapters and the database layer.
 */
public class RequestHelper {

    /** The whole of the stream, read until its end. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The photo decoded at the largest halving of its size whose sides both stay at least 840,
     * the larger side that the screens scale a photo to, so a camera's full size is not held.
     */
    public static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= 840
                && options.outHeight / (options.inSampleSize * 2) >= 840) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The server URL followed by the path. */
    public static String buildUrl(StringBuilder sb, String path) {
        return sb.append(Common1.getUrl()).append(path).toString();
    }

    /** A mutable map holding one header; callers add the session headers to it. */
    public static HashMap<String, String> headerMap(String key, String value) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(key, value);
        return headers;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static void setupRecyclerView(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static int textLength(EditText editText) {
        return editText.getText().toString().length();
    }

    public static Intent newIntent(String action) {
        return new Intent(action);
    }

    public static Matrix scaleMatrix(float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return matrix;
    }

    /** Runs the four statements in order. */
    public static void execSql(SQLiteDatabase db, String a, String b, String c, String d) {
        db.execSQL(a);
        db.execSQL(b);
        db.execSQL(c);
        db.execSQL(d);
    }
}
