// Stand-in for skin-support (skin.support): SkinSDCardLoader, the base of strategies that load a
// skin package from a file. The stand-in never loads one (see SkinCompatManager).
package skin.support.load;

import android.content.Context;

import skin.support.SkinCompatManager;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    /** Path of the skin package file for skinName. */
    protected abstract String getSkinPath(Context context, String skinName);
}
