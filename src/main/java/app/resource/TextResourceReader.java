/*
 * Singleton helper that reads whole raw text resources into a String. Each readRaw method opens
 * one raw resource and passes its stream to readStream, which decodes UTF-8 line by line and
 * closes the stream.
 */
package app.resource;

import android.content.Context;

import com.english.bianeng.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * raw文本资源读取帮助类
 */

public class TextResourceReader {
    private static TextResourceReader instance;

    public static TextResourceReader getInstance() {
        if (instance == null) {
            synchronized (TextResourceReader.class) {
                if (instance == null) {
                    instance = new TextResourceReader();
                }
            }
        }

        return instance;
    }

    public String readRawSafe(Context ctx) {
        InputStream is = ctx.getResources().openRawResource(R.raw.safe);
        return readStream(is);
    }

    public String readRawP(Context ctx) {
        InputStream is = ctx.getResources().openRawResource(R.raw.p);
        return readStream(is);
    }

    public String readRawC(Context ctx) {
        InputStream is = ctx.getResources().openRawResource(R.raw.c);
        return readStream(is);
    }

    /**
     * Each line gets a trailing \n, so input a\r\nb yields a\nb\n, and an empty stream yields the
     * empty string.
     */
    public String readStream(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line = "";
        StringBuffer sb = new StringBuffer(line);
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped resource stream.
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
