// Stand-in for ExpandableTextView (jaydenxiao.com.expandabletextview, not served on Maven
// Central): a text shown folded to its first lines; tapping it unfolds or folds it again.
package jaydenxiao.com.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView textView;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A tap anywhere on the view folds or unfolds it at once, without the library's animation
        // or its expand and collapse label.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                textView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
            }
        });
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

}
