/*
 * Stateless helpers for an animated scene. progressColor splits one progress value into three
 * staged parts, and buildWavePath returns a closed path for the caller to draw. The draw methods
 * hand gradients or paths to the given DrawScope. drawOutline, drawGradientBar and drawFadeBand
 * return without drawing when their size or opacity is at or below a small threshold; drawChevron
 * has no such check.
 */
package app.ui;

import collections.CollectionUtils;
import graphics.Color2;
import graphics.PathFactory;
import graphics.Path2;
import geometry.CanvasMath;
import brushes.BrushFactory;
import drawing.DrawScope;

// 场景画布的绘制工具。
public final class SceneCanvas {

    // 把整体进度拆成三段先后推进的分量
    // progress 场景动画进度
    public static FlashState progressColor(final float progress) {
        // Each part maps its own window of progress onto 0..1 and is clamped there. star rises
        // over 0 to about 0.47, lamp over 0.5 to about 0.85, and word from about 0.85 to 1, so the
        // parts run one after another, with a short gap before lamp.
        final float starProgress = CollectionUtils.coerceIn(progress / 0.47058824f, 0f, 1f);
        // Example with progress 0.7: star = 0.7/0.47 and clamps to 1, lamp = 0.2/0.353 ≈ 0.57, and
        // word comes out negative and clamps to 0.
        final float lampProgress = CollectionUtils.coerceIn((progress - 0.5f) / 0.3529412f, 0f, 1f);
        final float wordProgress = CollectionUtils.coerceIn((progress - 0.85294116f) / 0.14705881f, 0f, 1f);
        return new FlashState(
            starProgress,
            lampProgress,
            wordProgress
        );
    }


    // 半径过小或颜色近乎透明时不画
    public static void drawOutline(
        DrawScope drawScope,
        final long style,
        final float width,
        final long brush
    ) {
        // Skips drawing when width is 0.1 or less, or when Color2.alpha(brush) is 0.002 or less.
        // Because the test is written as !(x <= limit), a NaN width passes.
        if (!(width <= 0.1f) && !(Color2.alpha(brush) <= 0.002f)) {
            DrawScope.i0(
                drawScope,
                brush,
                width,
                style,
                0f,
                null,
                0,
                120
            );
        }
    }

    // 从给定透明度渐变到全透明的圆形亮带
    public static void drawGradientBar(
        DrawScope drawScope,
        final long style,
        final float density,
        final long brush,
        final float alpha
    ) {
        // The gradient stops go from brush at the given alpha to brush at alpha 0. The same
        // density and style are passed both to radialGradient and to D.
        if (!(alpha <= 0.002f) && !(density <= 0.5f)) {
            drawScope.D(
                BrushFactory.radialGradient(
                    CollectionUtils.listOf(new Color2[]{
                        new Color2(Color2.withAlpha(alpha, brush)),
                        new Color2(Color2.withAlpha(0f, brush))
                    }),
                    style,
                    density,
                    8
                ),
                density,
                style
            );
        }
    }

    // 以 size 为中心、按 skeletonAmount 缩放的闭合贝塞尔路径
    public static Path2 buildWavePath(final float skeletonAmount, final long size) {
        // Every point is x(size) or y(size) plus a multiple of skeletonAmount, so the shape scales
        // linearly with it. For example, with skeletonAmount 100 the path starts at y(size)+35,
        // and the side points sit 50 either side of x(size).
        final Path2 path = PathFactory.createPath();
        path.moveTo(CanvasMath.x(size), CanvasMath.y(size) + skeletonAmount * 0.35f);
        path.cubicTo(
            CanvasMath.x(size) - skeletonAmount * 0.5f,
            CanvasMath.y(size) + skeletonAmount * 0.1f,
            CanvasMath.x(size) - skeletonAmount * 0.5f,
            CanvasMath.y(size) - skeletonAmount * 0.45f,
            CanvasMath.x(size) - skeletonAmount * 0.5f,
            CanvasMath.y(size) - skeletonAmount * 0.15f
        );
        // This curve and the next mirror each other about x(size), as do the first and fourth
        // curves, so the shape is symmetric.
        path.cubicTo(
            CanvasMath.x(size) - skeletonAmount * 0.2f,
            CanvasMath.y(size) - skeletonAmount * 0.62f,
            CanvasMath.x(size) - skeletonAmount * 0.02f,
            CanvasMath.y(size) - skeletonAmount * 0.42f,
            CanvasMath.x(size),
            CanvasMath.y(size) - skeletonAmount * 0.15f
        );
        path.cubicTo(
            CanvasMath.x(size) + skeletonAmount * 0.02f,
            CanvasMath.y(size) - skeletonAmount * 0.42f,
            CanvasMath.x(size) + skeletonAmount * 0.2f,
            CanvasMath.y(size) - skeletonAmount * 0.62f,
            CanvasMath.x(size) + skeletonAmount * 0.5f,
            CanvasMath.y(size) - skeletonAmount * 0.15f
        );
        path.cubicTo(
            CanvasMath.x(size) + skeletonAmount * 0.5f,
            CanvasMath.y(size) - skeletonAmount * 0.45f,
            CanvasMath.x(size) + skeletonAmount * 0.5f,
            CanvasMath.y(size) + skeletonAmount * 0.1f,
            CanvasMath.x(size),
            CanvasMath.y(size) + skeletonAmount * 0.35f
        );
        // The last curve already ends at the start point, so close() adds no visible segment.
        path.close();
        return path;
    }

    // center 中心点
    public static void drawChevron(
        final DrawScope drawScope,
        final long center,
        final float width,
        final long targetFingerprint
    ) {
        // Two quadratic curves run from y(center) - width/2 to y(center) + width/2 and back again,
        // bending through control points 0.66*width either side of x(center). The path ends where
        // it began.
        final Path2 path = PathFactory.createPath();
        path.moveTo(CanvasMath.x(center), CanvasMath.y(center) - width * 0.5f);
        path.quadraticTo(
            CanvasMath.x(center) + width * 0.66f,
            CanvasMath.y(center),
            CanvasMath.x(center),
            CanvasMath.y(center) + width * 0.5f
        );
        path.quadraticTo(
            CanvasMath.x(center) - width * 0.66f,
            CanvasMath.y(center),
            CanvasMath.x(center),
            CanvasMath.y(center) - width * 0.5f
        );
        path.close();
        // Nothing guards the size here, so even a zero width reaches U.
        DrawScope.U(
            drawScope,
            path,
            targetFingerprint,
            0f,
            null,
            60
        );
    }

    // 颜色在 0.45 处仍不透明、到边缘淡出的圆形亮带
    public static void drawFadeBand(
        DrawScope drawScope,
        final long style,
        final float density,
        final long brush
    ) {
        // Uses the same thresholds as drawOutline, with density as the size that is checked.
        if (!(density <= 0.1f) && !(Color2.alpha(brush) <= 0.002f)) {
            drawScope.D(
                BrushFactory.radialGradientOf(
                    new kotlin.Pair[]{
                        new kotlin.Pair(0f, new Color2(brush)),
                        new kotlin.Pair(0.45f, new Color2(brush)),
                        new kotlin.Pair(1f, new Color2(Color2.withAlpha(0f, brush)))
                    },
                    style,
                    density
                ),
                density,
                style
            );
        }
    }
}
