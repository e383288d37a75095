/*
 * Shows a chart marker bubble whose text comes from the entry's attached data and whose background
 * and offsets depend on the entry's column and value. refreshContent stores the column index and
 * value that getXOffset and getYOffset later read. setPoint and setXCount supply the comparison
 * pair and the column count.
 */
package com.dorvotec.widgets;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotec.R;
import com.dorvotec.utils.ToastUtil;

public class ChartMarkerView extends com.github.mikephil.charting.components.MarkerView {
  private TextView label;
  private float value;
  private int index;
  /**
   * Set through setXCount. While it is 0, no index equals xCount - 1, so the rightmost entry is
   * treated as a middle one.
   */
  private int xCount;
  private float pointX;
  private float pointY;
  private int offsetPx = 30;

  public ChartMarkerView(Context context, int layoutResource) {
    super(context, layoutResource);

    label = (TextView) findViewById(R.id.marker_content);
    offsetPx = context.getResources().getDimensionPixelSize(R.dimen.marker_offset);
  }

  // Picks the marker background by horizontal position and by whether the value lies below the midpoint
  private void updateBackground() {
    // For example, setPoint(10, 30) gives 20, so an entry value of 15 selects an up background and
    // 25 selects a down one.
    float avgY = (pointX + pointY) / 2;
    if (index == 0) {
      if (value <= avgY) {
        ((RelativeLayout) label.getParent()).setBackgroundResource(R.drawable.linechar_bubble_marker_up_left);
      } else {
        ((RelativeLayout) label.getParent()).setBackgroundResource(R.drawable.linechar_bubble_marker_down_left);
      }
    } else if (index == xCount - 1) {
      if (value <= avgY) {
        ((RelativeLayout) label.getParent()).setBackgroundResource(R.drawable.linechar_bubble_marker_up_right);
      } else {
        ((RelativeLayout) label.getParent()).setBackgroundResource(R.drawable.linechar_bubble_marker_down_right);
      }
    } else {
      if (value <= avgY) {
        ((RelativeLayout) label.getParent()).setBackgroundResource(R.drawable.linechar_bubble_marker_up);
      } else {
        ((RelativeLayout) label.getParent()).setBackgroundResource(R.drawable.linechar_bubble_marker_down);
      }
    }
  }

  public void setPoint(float pointX, float pointY) {
    this.pointX = pointX;
    this.pointY = pointY;
  }

  @Override
  public void refreshContent(com.github.mikephil.charting.data.Entry e, int dataSetIndex) {
    index = e.getXIndex();
    value = e.getVal();

    // Entry data must be a String or null; with null the label keeps the previous entry's text.
    final String text = (String) e.getData();
    if (text != null) {
      label.setText(text);
    }

    updateBackground();
  }

  @Override
  public int getXOffset() {
    // With width 100 and offsetPx 30, the first column gives -30, the last gives -70 and the
    // others give -50.
    if (index == 0) {
      return 0 - offsetPx;
    } else if (index == xCount - 1) {
      return -getWidth() + offsetPx;
    } else {
      return -(getWidth() / 2);
    }
  }

  @Override
  public int getYOffset() {
    ToastUtil.log("MyMarkerView", pointX + "," + pointY + "," + value + "," + getHeight());

    // When both points are zero, as before any setPoint call, the marker sits above the point;
    // otherwise it uses updateBackground's comparison.
    if (pointX == 0 && pointY == 0) {
      return -getHeight();
    } else {
      float avgY = (pointX + pointY) / 2;
      if (value <= avgY) {
        return -getHeight();
      } else {
        return 0;
      }
    }
  }

  public void setXCount(int xCount) {
    this.xCount = xCount;
  }
}
