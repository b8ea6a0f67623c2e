// Stand-in for skin-support (skin.support): SkinLayoutInflater, a creator of skinnable views.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
