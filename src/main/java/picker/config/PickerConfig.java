/*
 * Holds every setting for a wheel picker in public fields that callers fill in before building the
 * picker: per-column labels and offsets, button and header texts, listeners, the date range, and
 * appearance values such as colours, text sizes, divider style, typeface and visible row count.
 * The constructor only picks the layout resource, and every other field keeps the default shown
 * here until a caller overwrites it.
 */
package picker.config;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ui.listener.DateListener;
import ui.listener.DateViewListener;
import ui.listener.IndexedViewListener;
import ui.listener.TimeWheelListener;
import ui.listener.ViewClickListener;

import com.infinitybroswer.picker.wheel.view.WheelView;

import java.util.Calendar;

import resources.ResourceIds;

public class PickerConfig {
    /**
     * Colours here are ARGB ints with a full-alpha 0xFF high byte.
     */
    private static final int defaultTextContentColor = 0xFF057DFF;
    private static final int defaultDividerColor = 0xFFF5F5F5;
    private static final int colorBlack = 0xFF000000;
    private static final int colorWhite = 0xFFFFFFFF;
    /**
     * Type codes passed to the constructor; only TYPE_DATE selects the date layout.
     */
    public static final int TYPE_DATE = 1;
    public static final int TYPE_TIME = 2;
    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    public String hourLabel;
    public String minuteLabel;
    public String secondLabel;
    public int yearOffset;
    public int monthOffset;
    public int dayOffset;
    public int hourOffset;
    public int minuteOffset;
    public int secondOffset;
    public ViewGroup contentView;
    public Context context;
    public String submitText;
    public String cancelText;
    public String headerText;
    public IndexedViewListener selectListener;
    public TimeWheelListener timeWheelListener;
    public View.OnClickListener submitClickListener;
    public DateListener dateWheelListener;
    public DateViewListener formatter;
    public ViewClickListener pickerDelegate;
    public String firstColumnLabel;
    public boolean isTransparent;
    public String secondColumnLabel;
    public String thirdColumnLabel;
    public int firstColumnIndex;
    public int secondColumnIndex;
    public int thirdColumnIndex;
    public int firstColumnOffset;
    public int secondColumnOffset;
    public int thirdColumnOffset;
    public Calendar currentDate;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    public boolean showCancel = false;
    public boolean showSubmit = false;
    public boolean hasTitle = false;
    public boolean isFocusable = false;
    /**
     * Six flags; by default the first three are true and the last three false.
     */
    public boolean[] visibleFields = {true, true, true, false, false, false};
    public boolean isCyclic = false;
    public boolean isLunar = false;
    public int gravity = Gravity.CENTER;
    public int colorSubmit = defaultTextContentColor;
    public int colorCancel = defaultTextContentColor;
    public int colorText = colorBlack;
    public int colorBackground = colorWhite;
    public int buttonTextSize = 17;
    public int titleTextSize = 18;
    public int textSize = 18;
    public int colorOutside = 0xFFA8A8A8;
    public int colorCenter = 0xFF2A2A2A;
    public int colorDivider = 0xFFD5D5D5;
    public int colorItemBackground = colorWhite;
    public float dividerThickness = 3.0f;
    public boolean isDividerVisible = true;
    public boolean isLabelVisible = false;
    public Typeface typeface = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * Number of rows shown on a wheel at once, 9 unless changed.
     */
    public int visibleItemCount = 9;
    public boolean isCurved = false;
    public int layoutId;

    public PickerConfig(int type) {
        // Any type other than TYPE_DATE, including an unknown value, gets the time layout.
        this.layoutId = type == PickerConfig.TYPE_DATE ? ResourceIds.PickerLayouts.dateLayout : ResourceIds.PickerLayouts.timeLayout;
    }

}
