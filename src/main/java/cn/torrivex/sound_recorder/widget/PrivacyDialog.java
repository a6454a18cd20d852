/*
 * A full-width consent dialog that must be answered with agree or disagree before it goes away.
 * onCreate inflates the layout, blocks cancelling, widens the window and forwards the two button
 * taps to the caller's callbacks. It then calls privacyText, which colours two ranges of the
 * consent text red and makes each a tappable link routed to the agreement or privacy callback.
 * None of the handlers dismiss the dialog, so closing it after a choice is up to the callbacks.
 */
package cn.torrivex.sound_recorder.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.torrivex.sound_recorder.R;
import cn.torrivex.sound_recorder.databinding.DialogPrivacyBinding;

public class PrivacyDialog extends Dialog {
    private DialogPrivacyBinding binding;

    private View.OnClickListener agreeListener;
    private View.OnClickListener disagreeListener;
    private View.OnClickListener toPrivacyListener;
    private View.OnClickListener toAgreementListener;


    /**
     * Chainable setters; the handlers read the fields at tap time, so the callbacks may be set
     * before or after show.
     */
    public PrivacyDialog setAgree(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
        return this;
    }

    public PrivacyDialog setDisagree(View.OnClickListener disagreeListener) {
        this.disagreeListener = disagreeListener;
        return this;
    }

    public PrivacyDialog setToPrivacyListener(View.OnClickListener toPrivacyListener) {
        this.toPrivacyListener = toPrivacyListener;
        return this;
    }
    public PrivacyDialog setToAgreementListener(View.OnClickListener toAgreementListener) {
        this.toAgreementListener = toAgreementListener;
        return this;
    }

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    public PrivacyDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Not cancelable, so neither the back key nor an outside tap closes it; a button callback
        // has to do so.
        this.setCancelable(false);
        Display display = getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;

        getWindow().setAttributes(lp);

        binding.btnAgree.setOnClickListener(view -> {
            if (view.getId() == R.id.btn_agree) {
                if (agreeListener != null) {
                    agreeListener.onClick(view);
                }
            }
        });
        binding.btnDisagree.setOnClickListener(view -> {
            if (view.getId() == R.id.btn_disagree) {
                if (disagreeListener != null) {
                    disagreeListener.onClick(view);
                }
            }
        });

        privacyText();

    }

    /**
     * Builds the styled consent text and installs it together with the link movement method that
     * makes the spans respond to taps.
     */
    private void privacyText() {
        String privacyContent = "请您仔细阅读并充分理解相关条款，其中重点条款已为您标红加粗，方便您了解自己的权利。如您点击“同意”，即表示您已仔细阅读并同意本《用户协议》及《隐私政策》，我们将尽全力保障您的合法权益并继续为您提供优质的产品和服务。如您点击“不同意”，可能会导致您无法继续使用我们的产品和服务。";

        SpannableString spannableString = new SpannableString(privacyContent);
        ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(Color.parseColor("#E52020"));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#E52020"));
        // The offsets 63-69 and 70-76 are character positions in privacyContent and must be
        // changed along with the text, or the colouring lands on the wrong characters.
        spannableString.setSpan(agreementColorSpan, 63, 69, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyColorSpan, 70, 76, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan agreementClickSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                toAgreementListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link keeps the red colour from its colour span and drops the underline. Because
                // super is not called, the default link colour is not applied either.
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        };

        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // As with the agreement link, this span leaves the paint colour alone, so the red
                // from the colour span over the same range shows instead of the default link
                // colour.
                toPrivacyListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        // The click spans use exactly the same ranges as the colour spans, so the red text and the
        // tappable area are the same characters.
        spannableString.setSpan(agreementClickSpan, 63, 69, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickSpan, 70, 76, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        binding.txtPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txtPrivacyContent.setText(spannableString);


    }

}
