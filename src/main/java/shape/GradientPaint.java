/*
 * Builds the fill paint for an arrow-shaped shadow view from the shared ArrowShadowHelper state
 * that the ArrowParams hold. reset() drives everything. It first rewrites a fully opaque shadow
 * color in applyShadowAlpha, then rebuilds the linear-gradient shader from the stored colors and
 * rotation, and finally applies the background color and shadow layer. Both helper methods write
 * back into the shared state object (shadowColor and arrowRotation), so other holders of the same
 * state see those changes.
 */
package shape;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.renvivik.mobile.utils.ColorUtils;

import app.shadow.ArrowParams;
import app.image.Logger2;
import shadow.ArrowShadowHelper;

/**
 * 创建线性渐变Shader
 */
public class GradientPaint extends Paint {

    /**
     * Source of the shared state and of the content bounds that the gradient spans.
     */
    private ArrowParams config;

    /**
     * Shared state object, read and also modified in place by this paint.
     */
    private ArrowShadowHelper style;

    public GradientPaint(final ArrowParams config) {
        super(ANTI_ALIAS_FLAG);
        this.config = config;
        style = config.getState();
        setAntiAlias(true);
        setStyle(Paint.Style.FILL);
    }

    /**
     * 分别获取R、G、B十进制值，;
     * 再将其转换成十六进制得到于R、G、B的十六进制值,
     * 合并十六进制颜色值,对应的十进制值为带透明度的颜色值
     */
    public void applyShadowAlpha() {
        // Only a fully opaque shadow color is rewritten; a color that already carries transparency
        // is left as it is.
        if (Color.alpha(style.shadowColor) == 255) {
            String R = Integer.toHexString(Color.red(style.shadowColor));
            String B = Integer.toHexString(Color.blue(style.shadowColor));
            String G = Integer.toHexString(Color.green(style.shadowColor));
            StringBuilder sb = new StringBuilder();
            sb.append("#");
            // Pads single-digit hex components so each channel takes exactly two digits, e.g. red
            // 10 gives "a", written as "0a".
            sb.append(R.length() == 1 ? "0" + R : R);
            sb.append(G.length() == 1 ? "0" + G : G);
            sb.append(B.length() == 1 ? "0" + B : B);
            // The fixed suffix 99 follows the six color digits, and the whole string is then
            // handed to ColorUtils for parsing.
            sb.append("99");
            // Fallback: the catch block is empty, so if parsing throws, the original color is
            // written back unchanged.
            int color = style.shadowColor;
            try {
                String endColor = sb.toString();
                if (!endColor.startsWith("#")) {
                    endColor = "#" + endColor;
                }
                Logger2.e("终点颜色" + endColor + "====-1724492801");
                color = ColorUtils.parseHexColor(endColor);
            } catch (Exception e) {

            }

            style.shadowColor = color;
        }
    }

    public void updateGradient() {
        Shader mGradientShader = null;

        // The old shader is cleared first so that the early return leaves the paint with no
        // gradient at all.
        this.setShader(null);
        // 0xFFFFFF marks a gradient color as unset
        if (style.shadowStartColor == 0xFFFFFF && style.baseColor == 0xFFFFFF && style.arrowColor == 0xFFFFFF) {
            return;
        } else {
            int[] mGradientColors;
            // Positions are null, so the colors are spread evenly: two stops without a shadow
            // start color, or three with it in the middle.
            if (style.shadowStartColor == 0xFFFFFF) {
                mGradientColors = new int[] {style.baseColor, style.arrowColor};
            } else {
                mGradientColors = new int[] {style.baseColor, style.shadowStartColor, style.arrowColor};
            }
            if (style.arrowRotation < 0) {
                // Folds a negative angle into 0..359, e.g. -90 % 360 is -90, plus 360 gives 270,
                // which later maps to sector 6.
                style.arrowRotation = (style.arrowRotation % 360) + 360;
            }
            //渐变方向,按45度划分的枚举值
            int mGradientDist = (style.arrowRotation % 360) / 45;
            //按角度渐变
            RectF rect = config.getContentBounds();
            // Horizontal center, used by the purely vertical sectors 2 and 6.
            float mX = rect.width() / 2f + rect.left;
            // Each 45-degree sector picks its own start and end points. For example, 100 degrees
            // gives 100 / 45 = 2, a vertical gradient from bottom to top. Sector 0 runs left to
            // right, 4 runs right to left, 6 runs top to bottom, and the odd sectors run
            // diagonally. CLAMP extends the edge colors beyond the line.
            switch (mGradientDist) {
                case 0:
                    mGradientShader = new LinearGradient(rect.left,
                            rect.top,
                            rect.right,
                            rect.top,
                            mGradientColors, null, Shader.TileMode.CLAMP);
                    break;
                case 1:
                    mGradientShader = new LinearGradient(
                            rect.left,
                            rect.bottom,
                            rect.right,
                            rect.top,
                            mGradientColors, null, Shader.TileMode.CLAMP);
                    break;
                case 2:
                    mGradientShader = new LinearGradient(
                            mX, rect.bottom,
                            mX, rect.top,
                            mGradientColors, null, Shader.TileMode.CLAMP);
                    break;
                case 3:
                    mGradientShader = new LinearGradient(rect.right,
                            rect.bottom,
                            rect.left,
                            rect.top,
                            mGradientColors, null, Shader.TileMode.CLAMP);
                    break;
                case 4:
                    mGradientShader = new LinearGradient(rect.right,
                            rect.top,
                            rect.left,
                            rect.top,
                            mGradientColors, null, Shader.TileMode.CLAMP);
                    break;
                case 5:
                    mGradientShader = new LinearGradient(rect.right,
                            rect.top,
                            rect.left,
                            rect.bottom,
                            mGradientColors, null, Shader.TileMode.CLAMP);
                    break;
                case 6:
                    mGradientShader = new LinearGradient(mX,
                            rect.top,
                            mX,
                            rect.bottom,
                            mGradientColors, null, Shader.TileMode.CLAMP);
                    break;
                case 7:
                    mGradientShader = new LinearGradient(rect.left,
                            rect.top,
                            rect.right,
                            rect.bottom,
                            mGradientColors, null, Shader.TileMode.CLAMP);
                    break;
                default:
                    break;
            }
            if (mGradientShader != null) {
                this.setShader(mGradientShader);
            }
        }
    }

    @Override
    public void reset() {
        // Order matters: the alpha is adjusted before setShadowLayer reads shadowColor, and the
        // shader set here takes precedence over the background color when filling.
        applyShadowAlpha();
        updateGradient();
        setColor(style.backgroundColor);
        setShadowLayer(style.shadowSize, 0, 0, style.shadowColor);
        setAntiAlias(true);
    }

}
