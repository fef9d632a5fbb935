package com.pridelix.fruit.common.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.fruit.R;

/**
 * Centred dialog built with a Builder in one of two forms: prompt view 1, an icon and a message
 * that can close itself after a delay, or prompt view 2, a title, a message and two buttons
 * (positive on the left, negative on the right). The button listeners close the dialog themselves.
 */
public class BaseAlertDialog extends Dialog {

    private BaseAlertDialog(Context context) {
        super(context);
    }

    /**
     * Called when the delay set with Builder.setDelay has passed and the dialog is closed.
     */
    public interface PostDelayListener {
        void delay();
    }

    public static class Builder {

        private final Context context;
        private final View contentView;
        private final ImageView ivIcon;
        private final TextView tvTitle;
        private final TextView tvMessage;
        private final View divider;
        private final View llButtons;
        private final TextView tvPositive;
        private final TextView tvNegative;

        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int backgroundRes = R.color.core_dialog_bg;
        private long delayMillis = -1;
        private PostDelayListener delayListener;

        public Builder(Context context) {
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.core_alert_dialog, null);
            ivIcon = (ImageView) contentView.findViewById(R.id.core_dialog_icon);
            tvTitle = (TextView) contentView.findViewById(R.id.core_dialog_title);
            tvMessage = (TextView) contentView.findViewById(R.id.core_dialog_message);
            divider = contentView.findViewById(R.id.core_dialog_divider);
            llButtons = contentView.findViewById(R.id.core_dialog_buttons);
            tvPositive = (TextView) contentView.findViewById(R.id.core_dialog_positive);
            tvNegative = (TextView) contentView.findViewById(R.id.core_dialog_negative);
        }

        /**
         * Icon and message, no buttons.
         */
        public Builder setDefaultPromptView1(String message, int iconRes) {
            ivIcon.setImageResource(iconRes);
            ivIcon.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            setMessage(message);
            int bottom = (int) (24 * context.getResources().getDisplayMetrics().density);
            contentView.setPadding(0, 0, 0, bottom);
            return this;
        }

        /**
         * Title, message and the two buttons.
         */
        public Builder setDefaultPromptView2() {
            ivIcon.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
            contentView.setPadding(0, 0, 0, 0);
            return this;
        }

        public Builder setTitle(int resId) {
            tvTitle.setText(resId);
            return this;
        }

        /**
         * An empty message hides the message line.
         */
        public Builder setMessage(String message) {
            tvMessage.setText(message);
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Width of the dialog window in pixels.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * Background of the dialog window.
         */
        public Builder setBackgroundDrawableResource(int resId) {
            this.backgroundRes = resId;
            return this;
        }

        /**
         * The left button.
         */
        public Builder setPositiveButton(int textRes, View.OnClickListener listener) {
            tvPositive.setText(textRes);
            tvPositive.setOnClickListener(listener);
            return this;
        }

        /**
         * The right button.
         */
        public Builder setNegativeButton(int textRes, View.OnClickListener listener) {
            tvNegative.setText(textRes);
            tvNegative.setOnClickListener(listener);
            return this;
        }

        /**
         * Closes the dialog this many milliseconds after it is shown, then calls the listener.
         */
        public Builder setDelay(long millis, PostDelayListener listener) {
            this.delayMillis = millis;
            this.delayListener = listener;
            return this;
        }

        /**
         * Builds the dialog and shows it.
         */
        public BaseAlertDialog build() {
            final BaseAlertDialog dialog = new BaseAlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(backgroundRes);
            }
            dialog.show();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (delayMillis >= 0) {
                final PostDelayListener listener = delayListener;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (listener != null) {
                            listener.delay();
                        }
                    }
                }, delayMillis);
            }
            return dialog;
        }
    }
}
