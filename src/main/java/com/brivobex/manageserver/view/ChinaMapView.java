package com.brivobex.manageserver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.EnumMap;
import java.util.Map;

/**
 * Visitor-origin map. Without the province outlines, each Area is drawn as one rounded rectangle
 * in a grid of COLUMNS columns, labelled with its name and filled with the colour set for it, or
 * with the map colour when none is set. startAnimation fades the set colours in.
 */
public class ChinaMapView extends View {

    private static final int COLUMNS = 7;

    private final Map<Area, Integer> colors = new EnumMap<>(Area.class);
    private final Map<Area, Boolean> fills = new EnumMap<>(Area.class);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mapColor = Color.WHITE;
    /**
     * 0..1, how far the set colours have faded in.
     */
    private float progress = 1f;

    public ChinaMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Colour of every area that has no colour of its own.
     */
    public void setMapColor(int color) {
        mapColor = color;
        invalidate();
    }

    /**
     * Gives an area its colour: filled when fill is true, else only its outline. A null area (a
     * name valueOfStr does not know) changes nothing.
     */
    public void setPaintColor(Area area, int color, boolean fill) {
        if (area == null) {
            return;
        }
        colors.put(area, color);
        fills.put(area, fill);
        invalidate();
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private int rows() {
        return (Area.values().length + COLUMNS - 1) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
        }
        // Cells are 10 wide to 7 high.
        int height = resolveSize(width * 7 * rows() / (10 * COLUMNS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = (float) getWidth() / COLUMNS;
        float cellH = (float) getHeight() / rows();
        float gap = cellW * 0.06f;
        float radius = cellH * 0.15f;
        paint.setTextSize(Math.min(cellH * 0.3f, cellW * 0.22f));
        paint.setStrokeWidth(Math.max(1f, gap / 2));
        Area[] areas = Area.values();
        for (int i = 0; i < areas.length; i++) {
            float left = (i % COLUMNS) * cellW;
            float top = (i / COLUMNS) * cellH;
            rect.set(left + gap, top + gap, left + cellW - gap, top + cellH - gap);

            Integer color = colors.get(areas[i]);
            boolean fill = color == null || fills.get(areas[i]);
            int shown = color == null ? mapColor : blend(mapColor, color, progress);
            paint.setColor(shown);
            paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (fill) {
                // A thin grey edge keeps a cell in the map colour visible on a same-coloured page.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(areas[i].getName(), rect.centerX(),
                    rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    private static int blend(int from, int to, float t) {
        return Color.rgb(
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    /**
     * The 34 provincial-level areas of China, with their short Chinese names.
     */
    public enum Area {
        BeiJing("北京"), TianJin("天津"), ShangHai("上海"), ChongQing("重庆"),
        HeBei("河北"), ShanXi("山西"), LiaoNing("辽宁"), JiLin("吉林"), HeiLongJiang("黑龙江"),
        JiangSu("江苏"), ZheJiang("浙江"), AnHui("安徽"), FuJian("福建"), JiangXi("江西"),
        ShanDong("山东"), HeNan("河南"), HuBei("湖北"), HuNan("湖南"), GuangDong("广东"),
        HaiNan("海南"), SiChuan("四川"), GuiZhou("贵州"), YunNan("云南"), ShaanXi("陕西"),
        GanSu("甘肃"), QingHai("青海"), TaiWan("台湾"),
        NeiMengGu("内蒙古"), GuangXi("广西"), XiZang("西藏"), NingXia("宁夏"), XinJiang("新疆"),
        XiangGang("香港"), AoMen("澳门");

        private final String chineseName;

        Area(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getName() {
            return chineseName;
        }

        /**
         * The area whose short name starts the given name, so "浙江", "浙江省" and "广西壮族自治区"
         * all match. Null for a name that is no area (null, "其他", a foreign country).
         */
        public static Area valueOfStr(String name) {
            if (name == null) {
                return null;
            }
            for (Area area : values()) {
                if (name.startsWith(area.chineseName)) {
                    return area;
                }
            }
            return null;
        }
    }
}
