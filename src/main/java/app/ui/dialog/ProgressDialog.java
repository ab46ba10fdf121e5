/*
 * Centered, full-width dialog that shows a progress bar with title, description, status and
 * install views plus a save-path line. Clicks on status and install are forwarded to a
 * DialogActionListener. The views are bound in onCreate, which runs on the first show, so the
 * setters need the dialog to have been shown first. The back key is blocked while the dialog is
 * shown, until showInstall lets it through again.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.english.bianeng.R;

public class ProgressDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView titleView;
    private TextView descView;
    private TextView installView;
    private TextView statusView;
    private DialogActionListener listener;
    /**
     * 存放地址
     */
    private TextView savePathView;

    public ProgressDialog(Context context) {
        super(context);
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        titleView = (TextView) findViewById(R.id.title);

        descView = (TextView) findViewById(R.id.desc);
        statusView = (TextView) findViewById(R.id.status);
        installView = (TextView) findViewById(R.id.install);
        savePathView = (TextView) findViewById(R.id.save_path);

        // The listener is read at click time, so setListener may be called before or after the
        // views are bound.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onStatusClick();
                }
            }
        });

        installView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onInstallClick();
                }
            }
        });
    }

    /**
     * Null or empty paths are set as given; otherwise the text gets a prefix, so x becomes 保存地址：x.
     */
    public void setSavePath(String path) {
        if (TextUtils.isEmpty(path)) {
            savePathView.setText(path);
        } else {
            savePathView.setText("保存地址：" + path);
        }
    }

    @Override public void dismiss() {
        super.dismiss();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. The transparent decor lets the
        // layout's own background show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.dialog_progressbar_layout);
        bindViews();
        setCanceledOnTouchOutside(false);
    }

    @Override public void show() {
        super.show();
        if (getWindow() != null) {
            // Stretches the window to full width each time it is shown.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Consumes back-key events with repeat count 0 while the dialog is showing, so back does
        // not cancel it. Each show installs this listener again, replacing the one set by
        // showInstall.
        setOnKeyListener(new OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return isShowing()
                    && (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
            }
        });
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Install is always hidden; a null description swaps the description view for the status view.
     */
    public void setDescription(String desc) {
        descView.setText(desc);
        installView.setVisibility(View.GONE);
        if (desc == null) {
            descView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        }
    }

    public void showStatus() {
        descView.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the key listener with one that consumes nothing, so back reaches default handling
     * and can close the dialog until the next show.
     */
    public void showInstall() {
        descView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        installView.setVisibility(View.VISIBLE);
        setOnKeyListener(new OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * This String overload sets the custom title view, not the window title.
     */
    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public interface DialogActionListener {
        public void onInstallClick();

        public void onStatusClick();
    }
}
