package com.pelvefen.music.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import androidx.databinding.ViewDataBinding;

/** Six equalizer bands, each a column of a top text, a vertical seek bar and a bottom text. */
public abstract class BandsBinding extends ViewDataBinding {
  public final LinearLayout bandsRoot;

  protected BandsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout band1, LinearLayout band2, LinearLayout band3, LinearLayout band4,
      LinearLayout band5, LinearLayout band6, TextView bottomText1, TextView bottomText2,
      TextView bottomText3, TextView bottomText4, TextView bottomText5, TextView bottomText6,
      LinearLayout bandsRoot, VerticalSeekBar seekbar1, VerticalSeekBar seekbar2,
      VerticalSeekBar seekbar3, VerticalSeekBar seekbar4, VerticalSeekBar seekbar5,
      VerticalSeekBar seekbar6, TextView topText1, TextView topText2, TextView topText3,
      TextView topText4, TextView topText5, TextView topText6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandsRoot = bandsRoot;
  }
}
