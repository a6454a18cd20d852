/*
 * A bottom-sheet action menu for a recording, with up to three button groups covering editing,
 * export formats and sharing, plus cancel and close controls. Callers register click callbacks
 * through the chainable setters and pick a layout with setType before the dialog is first shown.
 * onCreate then inflates the layout, stretches the window to the display width and calls initView.
 * initView chooses which groups are visible and attaches one handler to each button, and that
 * handler forwards the tap to the matching stored callback. A missing callback simply makes its
 * button do nothing.
 */
package cn.torrivex.sound_recorder.widget;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import cn.torrivex.sound_recorder.databinding.DialogBottomCommonBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CommonBottomDialog extends BottomSheetDialog {
    private DialogBottomCommonBinding binding;
    /**
     * Layout selector read only in initView during onCreate, so a value set after the dialog has
     * been created does not change the visible groups.
     */
    private int type;
    private View.OnClickListener cutListener;
    private View.OnClickListener convertListener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener renameListener;
    private View.OnClickListener backMusicListener;
    private View.OnClickListener audioShareListener;
    private View.OnClickListener wordShareListener;
    private View.OnClickListener txtShareListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener wavListener;
    private View.OnClickListener mp3Listener;
    private View.OnClickListener aacListener;
    private View.OnClickListener m4aListener;


    private CompoundButton.OnCheckedChangeListener loopCheckListener;

    /**
     * Each setter stores its callback and returns this so calls can be chained. The button
     * handlers read these fields at tap time, so a callback set or replaced after the dialog is
     * shown is still used.
     */
    public CommonBottomDialog setCancel(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonBottomDialog setDelete(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    public CommonBottomDialog setCut(View.OnClickListener cutListener) {
        this.cutListener = cutListener;
        return this;
    }

    public CommonBottomDialog setConvert(View.OnClickListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    public CommonBottomDialog setBackMusic(View.OnClickListener backMusicListener) {
        this.backMusicListener = backMusicListener;
        return this;
    }

    public CommonBottomDialog setRename(View.OnClickListener renameListener) {
        this.renameListener = renameListener;
        return this;
    }

    public CommonBottomDialog setMp3(View.OnClickListener mp3Listener) {
        this.mp3Listener = mp3Listener;
        return this;
    }

    public CommonBottomDialog setWav(View.OnClickListener wavListener) {
        this.wavListener = wavListener;
        return this;
    }
    public CommonBottomDialog setAac(View.OnClickListener aacListener) {
        this.aacListener = aacListener;
        return this;
    }

    public CommonBottomDialog setM4a(View.OnClickListener m4aListener) {
        this.m4aListener = m4aListener;
        return this;
    }


    public CommonBottomDialog setAudioShare(View.OnClickListener audioShareListener) {
        this.audioShareListener = audioShareListener;
        return this;
    }

    public CommonBottomDialog setWordShare(View.OnClickListener wordShareListener) {
        this.wordShareListener = wordShareListener;
        return this;
    }

    public CommonBottomDialog setTxtShare(View.OnClickListener txtShareListener) {
        this.txtShareListener = txtShareListener;
        return this;
    }

    public CommonBottomDialog(@NonNull Context context) {
        super(context);
    }

    public CommonBottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * Must be called before the first show; values other than 1 to 4 leave every group as the
     * layout declares it.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DialogBottomCommonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Back press and outside taps may close the sheet, unlike the privacy and VIP dialogs.
        this.setCancelable(true);
        Display display = getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        Point size = new Point();
        display.getSize(size);
        // Width is taken from the default display's size, so the sheet spans the full display
        // width.
        lp.width = size.x;

        getWindow().setAttributes(lp);

        initView();

    }

    /**
     * Sets group visibility from type and then wires every button, including buttons in hidden
     * groups, which cannot be tapped while gone.
     */
    private void initView() {
        switch (type) {
            // Type 1 shows only the first group and also hides the cancel button, leaving the
            // close frame as the way out.
            case 1:
                binding.linearType1.setVisibility(View.VISIBLE);
                binding.linearType2.setVisibility(View.GONE);
                binding.linearType3.setVisibility(View.GONE);
                binding.btnDialogCancel.setVisibility(View.GONE);
                break;
            case 2:
                binding.linearType1.setVisibility(View.GONE);
                binding.linearType2.setVisibility(View.VISIBLE);
                binding.linearType3.setVisibility(View.GONE);
                break;
            case 3:
                binding.linearType1.setVisibility(View.GONE);
                binding.linearType2.setVisibility(View.GONE);
                binding.linearType3.setVisibility(View.VISIBLE);
                break;
            // Type 4 is type 3 with the audio share entry hidden, for example when only the
            // text-based share options apply.
            case 4:
                binding.linearType1.setVisibility(View.GONE);
                binding.linearType2.setVisibility(View.GONE);
                binding.linearType3.setVisibility(View.VISIBLE);
                binding.linearShareAudio.setVisibility(View.GONE);
                break;
        }

        // Neither the cancel button nor the close frame dismisses the dialog itself; closing is
        // left to cancelListener, which both controls share.
        binding.btnDialogCancel.setOnClickListener(view -> {
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }
        });

        binding.frameDialogClose.setOnClickListener(view -> {
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }
        });

        binding.btnDialogCut.setOnClickListener(view -> {
            if (cutListener != null) {
                cutListener.onClick(view);
            }
        });

        binding.btnDialogBackMusic.setOnClickListener(view -> {
            if (backMusicListener != null) {
                backMusicListener.onClick(view);
            }
        });

        binding.btnDialogConvert.setOnClickListener(view -> {
            if (convertListener != null) {
                convertListener.onClick(view);
            }
        });

        binding.btnDialogRename.setOnClickListener(view -> {
            if (renameListener != null) {
                renameListener.onClick(view);
            }
        });

        binding.btnDialogDelete.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onClick(view);
            }
        });


        binding.linearShareAudio.setOnClickListener(view -> {
            if (audioShareListener != null) {
                audioShareListener.onClick(view);
            }
        });

        binding.linearShareWord.setOnClickListener(view -> {
            if (wordShareListener != null) {
                wordShareListener.onClick(view);
            }
        });

        binding.linearShareTxt.setOnClickListener(view -> {
            if (txtShareListener != null) {
                txtShareListener.onClick(view);
            }
        });

        binding.linearShareTxt.setOnClickListener(view -> {
            if (txtShareListener != null) {
                txtShareListener.onClick(view);
            }
        });

        // The four format entries each forward to their own callback; which formats appear depends
        // on the group shown for the chosen type.
        binding.tvFormatWav.setOnClickListener(view -> {
            if (wavListener != null) {
                wavListener.onClick(view);
            }
        });
        binding.tvFormatMp3.setOnClickListener(view -> {
            if (mp3Listener != null) {
                mp3Listener.onClick(view);
            }
        });
        binding.tvFormatM4a.setOnClickListener(view -> {
            if (m4aListener != null) {
                m4aListener.onClick(view);
            }
        });
        binding.tvFormatAac.setOnClickListener(view -> {
            if (aacListener != null) {
                aacListener.onClick(view);
            }
        });

    }
}
