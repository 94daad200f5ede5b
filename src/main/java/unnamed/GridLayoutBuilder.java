/*
 * Builds a grid of ItemGridView cells inside an inflated root view, and picks the arrangement from
 * the family and variant numbers given to the constructor. The constructor inflates the root, sets
 * gapSize, dispatches on the family to one build method, and adds the container that method
 * returns to gridRegion. The build methods nest LinearLayouts made by small helpers for single
 * cells, pairs, rows and columns, and they split space by weight. The overlay family instead
 * places screen-sized cells in a RelativeLayout using alignment rules. Every cell is appended to
 * the shared cells list, which setCellBackground and hideCellOverlays later walk, so those two
 * methods reach only cells that were built before they run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.views.grid.ItemGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutBuilder {
    public Context context;
    public RelativeLayout gridRegion;
    /**
     * Holds every ItemGridView made by a build helper or passed to addCell, in creation order. The
     * code here only appends to it. Creation order can differ from on-screen order, because
     * buildMixedLayout inserts its pair before a cell that was created earlier.
     */
    public List<ItemGridView> cells;
    /**
     * Holds the pixel padding set on cell sides. Where two cells meet, one of them leaves the
     * shared side at 0, so neighbours are separated by one gapSize rather than two, and the outer
     * edges also get one gapSize.
     */
    public int gapSize;
    public boolean selected;
    public View rootView;
    public ImageView ivBackground;

    /**
     * Cell weights used by the split layouts
     */
    public int firstCellWeight = 1;
    /**
     * buildSplitLayout raises secondCellWeight to 2 for variants above 2. thirdCellWeight is read
     * only by the three-cell path of buildMixedLayout.
     */
    public int secondCellWeight = 1;
    public int thirdCellWeight = 1;

    @SuppressLint({"WrongConstant"})
    public GridLayoutBuilder(Activity activity, int family, int variant, int gapDp, int backgroundColor) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A view inflated with a null parent has no layout parameters. The -1, -1 params set just
        // below (MATCH_PARENT both ways) make the root fill whatever it is later added to.
        rootView = inflater.inflate(R.layout.view_gird1, null);
        ivBackground = rootView.findViewById(R.id.ivBackground);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        gridRegion = rootView.findViewById(R.id.rlGirdRegion);

        context = activity;
        // This must be set before the switch, because every build helper reads gapSize when it
        // pads a cell.
        gapSize = DensityUtil.dpToPx(activity, gapDp);
        // The list must exist before the switch, because every helper that creates a cell appends
        // to it.
        cells = new ArrayList<>();

            // family picks the layout family and variant the variant within it; any family not
            // listed falls back to a single cell, as family = 1 does.
            switch (family) {

                case 1: {
                    gridRegion.addView(this.buildSingle(variant));
                    break;
                }
                case 2: {
                    gridRegion.addView(this.buildSplitLayout(variant));
                    break;
                }
                case 3: {
                    gridRegion.addView(this.buildMixedLayout(variant));
                    break;
                }
                case 4: {
                    gridRegion.addView(this.buildCompositeLayout(variant));
                    break;
                }
                case 5: {
                    gridRegion.addView(this.buildFiveCellLayout(variant));
                    break;
                }
                case 6: {
                    gridRegion.addView(this.buildSixCellLayout(variant));
                    break;
                }
                case 7: {
                    gridRegion.addView(this.buildSevenCellLayout(variant));
                    break;
                }
                case 8: {
                    gridRegion.addView(this.buildEightCellLayout(variant));
                    break;
                }

                // The variant is passed on, but buildNineCellLayout never reads it and always
                // builds the same 3×3 grid.
                case 9: {
                    gridRegion.addView(this.buildNineCellLayout(variant));
                    break;
                }

                // This is the only negative family. Its cells get sizes from the screen dimensions
                // instead of sharing space by weight, and some variants rotate them.
                case -1: {
                    gridRegion.addView(this.buildOverlayLayout(variant));
                    break;
                }

                default: {
                    gridRegion.addView(this.buildSingle(variant));
                    break;
                }

            }

        // This runs after the switch because the cells list is filled only during the build; if it
        // ran earlier, no cell would be coloured. Cells created by later calls to the public build
        // methods do not get this colour.
        this.setCellBackground(backgroundColor);
    }

    /**
     * The overlay family uses this, because createCell does not record the cells it makes. Adding
     * to the list and to the parent in one step keeps list order equal to child order. In a
     * RelativeLayout, later children draw over earlier ones.
     */
    public final void addCell(RelativeLayout relativeLayout, ItemGridView anyShape) {
        cells.add(anyShape);
        relativeLayout.addView((View) anyShape);
    }

    /**
     * The argument is not read. The result is one cell padded by gapSize on all four sides, inside
     * a LinearLayout that fills its parent. Callers that nest it in a weighted band pass 0, then
     * set its weight with linearLayout().
     */
    public final LinearLayout buildSingle(int n) {
        return this.buildPaddedCell(1, 1, 1, 1);
    }

    // A non-zero flag pads that side of the cell with the gap size.
    public final LinearLayout buildPaddedCell(int left, int top, int right, int bottom) {
        // The wrapper gets LinearLayout.LayoutParams, which is what lets buildWeightedCell and
        // linearLayout() cast them and set a weight.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        ItemGridView relativeLayout = new ItemGridView(context, -1.0f, -1.0f, -1.0f);
        // The flags are tested only against zero, so callers that pass gapSize itself as a flag
        // still get padding on that side. Example with gapSize 12: flags (1, 0, 1, 1) give left
        // 12, top 0, right 12, bottom 12. This suits a cell stacked under another that already has
        // 12 below it.
        relativeLayout.setPadding(left == 0 ? 0 : gapSize, top == 0 ? 0 : gapSize, right == 0 ? 0 : gapSize, bottom == 0 ? 0 : gapSize);
        cells.add(relativeLayout);
        linearLayout.addView((View) relativeLayout);
        return linearLayout;
    }

    /**
     * This relies on buildPaddedCell having set LinearLayout.LayoutParams on the wrapper, or the
     * cast would fail. When every sibling gets weight 1, the siblings take equal shares of the
     * parent.
     */
    public final LinearLayout buildWeightedCell(int left, int top, int right, int bottom, int weight) {
        LinearLayout linearLayout = this.buildPaddedCell(left, top, right, bottom);
        ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).weight = weight;
        return linearLayout;
    }

    /**
     * Split the Layout into various style
     */

    public final LinearLayout buildSplitLayout(int n) {
        if (n == 4) {

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View splitView = inflater.inflate(R.layout.view_grid2, null);
            splitView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            LinearLayout llChild = splitView.findViewById(R.id.llChild);
            LinearLayout llRoot = splitView.findViewById(R.id.llRoot);
            // Both cells here are padded on all four sides, unlike the buildHalfSplit path, which
            // drops the side the two cells share.
            llRoot.addView(this.buildSingle(0));
            llChild.addView(this.buildSingle(0));
            linearLayout.addView(splitView);
            return linearLayout;
        } else {
            // buildHalfSplit tests this value only against 0: 0 stacks the cells and any other
            // value lays them out side by side.
            int orientationFlag = n;
            if (n == 2) {
                // This writes the shared field, so later builds that read firstCellWeight in the
                // same builder, such as buildMixedLayout with n < 2, also see 2.
                this.firstCellWeight = 2;
                orientationFlag = 0;
            } else if (n > 2) {
                // Like firstCellWeight, this change persists on the builder for later layouts that
                // read secondCellWeight.
                this.secondCellWeight = 2;
                orientationFlag = 0;
            }

            return this.buildHalfSplit(orientationFlag, this.firstCellWeight, this.secondCellWeight);
        }
    }

    /**
     * Both cells get the same two sizing numbers, swapped by n: -1 then 0 when stacking, 0 then -1
     * side by side, and each cell's weight as the third argument. The first cell is padded on
     * every side; the second drops the side it shares with the first. Example with gapSize 8 and n
     * = 0: the first gets 8, 8, 8, 8 and the second 8, 0, 8, 8, so the seam is 8 pixels, the same
     * as the outer margins.
     */
    public final LinearLayout buildHalfSplit(int n, int firstWeight, int secondWeight) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        float width = n == 0 ? -1.0f : 0.0f;
        ItemGridView relativeLayout = new ItemGridView(context, width, n == 0 ? 0.0f : -1.0f, firstWeight);
        cells.add(relativeLayout);
        float width2 = n == 0 ? -1.0f : 0.0f;
        ItemGridView relativeLayout2 = new ItemGridView(context, width2, n == 0 ? 0.0f : -1.0f, secondWeight);
        cells.add(relativeLayout2);
        relativeLayout.setPadding(gapSize, gapSize, gapSize, gapSize);
        relativeLayout2.setPadding(n == 0 ? gapSize : 0, n == 0 ? 0 : gapSize, gapSize, gapSize);
        // n == 0 stacks the cells vertically, otherwise they sit side by side, matching the zero
        // dimension chosen above.
        linearLayout.setOrientation(n == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        linearLayout.addView((View) relativeLayout);
        linearLayout.addView((View) relativeLayout2);
        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildHorizontalPair(int left, int top, int right, int bottom) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ItemGridView relativeLayout = new ItemGridView(context, 0.0f, -1.0f, 1.0f);
        ItemGridView relativeLayout2 = new ItemGridView(context, 0.0f, -1.0f, 1.0f);
        cells.add(relativeLayout);
        cells.add(relativeLayout2);
        relativeLayout.setPadding(left == 0 ? 0 : gapSize, top == 0 ? 0 : gapSize, gapSize, bottom == 0 ? 0 : gapSize);
        relativeLayout2.setPadding(0, top == 0 ? 0 : gapSize, right == 0 ? 0 : gapSize, bottom == 0 ? 0 : gapSize);
        linearLayout.addView((View) relativeLayout);
        linearLayout.addView((View) relativeLayout2);
        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildHorizontalRow(int left, int top, int right, int bottom) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView((View) this.buildWeightedCell(left == 0 ? 0 : gapSize, top == 0 ? 0 : gapSize, gapSize, bottom == 0 ? 0 : gapSize, 1));
        linearLayout.addView((View) this.buildWeightedCell(0, top == 0 ? 0 : gapSize, right == 0 ? 0 : gapSize, bottom == 0 ? 0 : gapSize, 1));
        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildVerticalColumn(int left, int top, int right, int bottom) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView((View) this.buildWeightedCell(left == 0 ? 0 : gapSize, top == 0 ? 0 : gapSize, right == 0 ? 0 : gapSize, gapSize, 1));
        linearLayout.addView((View) this.buildWeightedCell(left == 0 ? 0 : gapSize, 0, right == 0 ? 0 : gapSize, bottom == 0 ? 0 : gapSize, 1));
        return linearLayout;
    }

    /**
     * Variants 0 and 1, and any negative value, give three cells from buildThreeCells using the
     * shared weight fields: 0 stacks them and the others sit side by side. Other values give one
     * single cell plus a two-cell half split, each with weight 1. Variant 2 puts a side-by-side
     * pair above a full-width cell, 3 puts the cell above the pair, 4 puts a stacked pair left of
     * the cell, and 5 puts the cell left of the pair.
     */
    public final LinearLayout buildMixedLayout(int n) {
        LinearLayout linearLayout;
        if (n < 2) {
            linearLayout = this.buildThreeCells(n, this.firstCellWeight, this.secondCellWeight, this.thirdCellWeight);
        } else {
            linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            linearLayout.setOrientation(n < 4 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            // Each flag drops exactly the side of the single cell that faces the pair: top for 2,
            // bottom for 3, left for 4 and right for 5. The pair keeps full outer padding from
            // buildHalfSplit, so the seam still holds one gap.
            LinearLayout linearLayout2 = this.buildPaddedCell(n == 4 ? 0 : gapSize, n == 2 ? 0 : gapSize, n == 5 ? 0 : gapSize, n == 3 ? 0 : gapSize);
            LinearLayout linearLayout3 = this.buildHalfSplit(n < 4 ? 1 : 0, 1, 1);
            ((LinearLayout.LayoutParams) linearLayout2.getLayoutParams()).weight = 1.0f;
            ((LinearLayout.LayoutParams) linearLayout3.getLayoutParams()).weight = 1.0f;
            linearLayout.addView((View) linearLayout2);
            // Index 1 places the pair after the single cell for odd variants, and index 0 places
            // it before for even ones. The cells list still has the single cell first because it
            // was created first, so for even variants the list order and screen order differ.
            linearLayout.addView((View) linearLayout3, n % 2 != 0 ? 1 : 0);
        }
        return linearLayout;
    }

    /**
     * Extends the buildHalfSplit scheme to three cells: each cell after the first drops its
     * padding on the side facing the one before it. Example with gapSize 10 and n = 1 (left, top,
     * right, bottom): 10/10/10/10, then 0/10/10/10, then 0/10/10/10, so each of the two seams is
     * 10 pixels.
     */
    public final LinearLayout buildThreeCells(int n, int firstWeight, int secondWeight, int thirdWeight) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        float width = n == 0 ? -1.0f : 0.0f;
        ItemGridView relativeLayout = new ItemGridView(context, width, n == 0 ? 0.0f : -1.0f, firstWeight);
        cells.add(relativeLayout);
        float width2 = n == 0 ? -1.0f : 0.0f;
        ItemGridView relativeLayout2 = new ItemGridView(context, width2, n == 0 ? 0.0f : -1.0f, secondWeight);
        cells.add(relativeLayout2);
        float width3 = n == 0 ? -1.0f : 0.0f;
        ItemGridView relativeLayout3 = new ItemGridView(context, width3, n == 0 ? 0.0f : -1.0f, thirdWeight);
        cells.add(relativeLayout3);
        relativeLayout.setPadding(gapSize, gapSize, gapSize, gapSize);
        relativeLayout2.setPadding(n == 0 ? gapSize : 0, n == 0 ? 0 : gapSize, gapSize, gapSize);
        relativeLayout3.setPadding(n == 0 ? gapSize : 0, n == 0 ? 0 : gapSize, gapSize, gapSize);
        linearLayout.setOrientation(n == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        linearLayout.addView((View) relativeLayout);
        linearLayout.addView((View) relativeLayout2);
        linearLayout.addView((View) relativeLayout3);
        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildCompositeLayout(int n) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout2;
        LinearLayout linearLayout3;
        if (n == 0) {
            linearLayout2 = this.buildHorizontalPair(1, 1, 1, 1);
            linearLayout3 = this.buildHorizontalPair(1, 0, 1, 1);
        } else if (n == 1) {
            linearLayout2 = this.buildThreeCells(1, 1, 1, 1);
            // gapSize is passed as a flag here. buildPaddedCell only checks it against zero, so
            // this pads left, right and bottom and leaves the top to the row above.
            linearLayout3 = this.buildPaddedCell(gapSize, 0, gapSize, gapSize);
        } else if (n == 2) {
            linearLayout2 = this.buildPaddedCell(gapSize, gapSize, gapSize, 0);
            linearLayout3 = this.buildThreeCells(1, 1, 1, 1);
        } else if (n == 3) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = this.buildThreeCells(0, 1, 1, 1);
            // The single cell drops its left padding, because the three stacked cells on its left
            // already pad their right side.
            linearLayout3 = this.buildPaddedCell(0, gapSize, gapSize, gapSize);
        } else if (n == 4) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = this.buildPaddedCell(gapSize, gapSize, 0, gapSize);
            linearLayout3 = this.buildThreeCells(0, 1, 1, 1);
        } else if (n == 5 || n == 6) {
            linearLayout.setOrientation(n == 5 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            // Variants 5 and 6 return early because there are no two halves for the weighting
            // below. Each band already has weight 1 from buildWeightedCell. The first band keeps
            // all four sides, and each later band drops the side it shares with the one before:
            // left for 5, top for 6.
            linearLayout.addView((View) this.buildWeightedCell(1, 1, 1, 1, 1));
            linearLayout.addView((View) this.buildWeightedCell(n == 5 ? 0 : 1, n == 6 ? 0 : 1, 1, 1, 1));
            linearLayout.addView((View) this.buildWeightedCell(n == 5 ? 0 : 1, n == 6 ? 0 : 1, 1, 1, 1));
            linearLayout.addView((View) this.buildWeightedCell(n == 5 ? 0 : 1, n == 6 ? 0 : 1, 1, 1, 1));
            return linearLayout;
        } else {
            linearLayout2 = this.buildHorizontalPair(1, 1, 1, 1);
            linearLayout3 = this.buildHorizontalPair(1, 0, 1, 1);
        }
        ((LinearLayout.LayoutParams) linearLayout3.getLayoutParams()).weight = ((LinearLayout.LayoutParams) linearLayout2.getLayoutParams()).weight = 1.0f;
        linearLayout.addView((View) linearLayout2);
        linearLayout.addView((View) linearLayout3);
        return linearLayout;
    }


    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildFiveCellLayout(int n) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        if (n < 6) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        LinearLayout linearLayout2;
        LinearLayout linearLayout3;
        if (n == 0) {

            // The single cell sets its bottom flag to 0 and the row of four from
            // buildCompositeLayout(5) keeps its top padding, so the seam between the halves holds
            // one gap.
            linearLayout2 = buildPaddedCell(1, 1, 1, 0);
            linearLayout2 = linearLayout(linearLayout2,1);

            linearLayout.addView((View) linearLayout2);
            linearLayout3 = this.buildCompositeLayout(5);
            linearLayout3 = linearLayout(linearLayout3,1);
            linearLayout.addView((View) linearLayout3);
        } else if (n == 1) {

            linearLayout2 = this.buildCompositeLayout(5);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);


            linearLayout2 = buildPaddedCell(1, 0, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 2) {



            linearLayout2 = this.buildHorizontalRow(1, 1, 1, 0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            // buildMixedLayout(1) reaches buildThreeCells through the shared weight fields. If an
            // earlier buildSplitLayout call on this builder changed those fields, these three
            // cells would not be equal.
            linearLayout2 = this.buildMixedLayout(1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 3) {

            linearLayout2 = this.buildMixedLayout(1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            linearLayout2 = this.buildHorizontalRow(1, 0, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 4) {

            linearLayout2 = this.buildVerticalColumn(1, 1, 1, 0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            linearLayout2 = this.buildMixedLayout(1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 5) {

            linearLayout2 = this.buildMixedLayout(1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            linearLayout2 = this.buildVerticalColumn(1, 0, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 6) {

            linearLayout2 = buildPaddedCell(1, 1, 0, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            // buildCompositeLayout(6) gives four stacked cells that each keep their left padding,
            // which is why the single cell on its left passes right 0.
            linearLayout2 = this.buildCompositeLayout(6);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 7) {

            linearLayout2 = this.buildCompositeLayout(6);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            linearLayout2 = buildPaddedCell(0, 1, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 8) {

            linearLayout2 = this.buildVerticalColumn(1, 1, 0, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            // buildMixedLayout(0) gives three stacked cells that each keep their left padding, so
            // the column on the left passes right 0 and the seam holds one gap.
            linearLayout2 = this.buildMixedLayout(0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 9) {

            linearLayout2 = this.buildMixedLayout(0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            linearLayout2 = this.buildVerticalColumn(0, 1, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 10) {

            // buildHorizontalRow always keeps right padding on its first cell and applies this 0
            // only to the second cell. That clears only the pair's outer right edge, and the three
            // stacked cells to its right supply the seam's gap.
            linearLayout2 = this.buildHorizontalRow(1, 1, 0, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            linearLayout2 = this.buildMixedLayout(0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 11) {

            linearLayout2 = this.buildMixedLayout(0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            linearLayout2 = this.buildHorizontalRow(0, 1, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        }
        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildSixCellLayout(int n) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout2;
        LinearLayout linearLayout3;
        if (n == 0) {

            linearLayout2 = this.buildHorizontalRow(1, 1, 1, 0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout3 = this.buildCompositeLayout(5);
            linearLayout3 = linearLayout(linearLayout3,1);
            linearLayout.addView((View) linearLayout3);
        } else if (n == 1) {

            linearLayout2 = this.buildCompositeLayout(5);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);

            linearLayout2 = this.buildHorizontalRow(1, 0, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 2) {

            // Both rows have three cells, and the second passes top 0, so the only gap between the
            // rows is the first row's bottom padding.
            linearLayout2 = this.buildRow(1, 1, 1, 1, 3);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout3 = this.buildRow(1, 0, 1, 1, 3);
            linearLayout3 = linearLayout(linearLayout3,1);
            linearLayout.addView((View) linearLayout3);
        } else if (n == 3) {

            // buildRow with a count of 5 makes five equal cells; its loop adds count − 1 cells
            // after the first, each with left padding 0.
            linearLayout2 = this.buildRow(1, 1, 1, 1, 5);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildPaddedCell(1, 0, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 4) {

            linearLayout2 = this.buildPaddedCell(1, 1, 1, 0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildRow(1, 1, 1, 1, 5);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 5) {

            linearLayout2 = this.buildVerticalColumn(1, 1, 1, 0);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildCompositeLayout(5);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 6) {

            linearLayout2 = this.buildCompositeLayout(5);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildVerticalColumn(1, 0, 1, 1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 7) {

            // Variant 2 of buildMixedLayout is not a three-in-a-line arrangement. It builds a
            // side-by-side pair over one full-width cell, which is three cells, and pads its
            // bottom edge, so the row of three below passes top 0.
            linearLayout2 = this.buildMixedLayout(2);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildRow(1, 0, 1, 1, 3);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 8) {
            linearLayout2 = this.buildRow(1, 1, 1, 0, 3);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildMixedLayout(2);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 9) {

            // buildCompositeLayout(1) adds four cells, three across over one, and the row of two
            // below brings the total to six.
            linearLayout2 = this.buildCompositeLayout(1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 10) {
            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 0, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildCompositeLayout(1);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        }

        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildSevenCellLayout(int n) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout2;
        LinearLayout linearLayout3;
        if (n == 0) {
            linearLayout2 = this.buildRow(1, 1, 1, 0, 3);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout3 = this.buildCompositeLayout(5);
            linearLayout3 = linearLayout(linearLayout3,1);
            linearLayout.addView((View) linearLayout3);
        } else if (n == 1) {
            linearLayout2 = this.buildCompositeLayout(5);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 2) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The column of three passes right 0, because every band of buildCompositeLayout(6) on
            // its right keeps its left padding.
            linearLayout2 = this.buildColumn(1, 1, 0, 1, 3);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildCompositeLayout(6);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 3) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = this.buildCompositeLayout(6);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildColumn(0, 1, 1, 1, 3);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 4) {
            // buildSingle pads all four sides of its cell, so the bands below it pass top 0 to
            // keep one gap at each seam.
            linearLayout2 = linearLayout(this.buildSingle(0),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 5) {
            linearLayout2 = linearLayout(this.buildSingle(0),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 6) {

            linearLayout.addView((View) linearLayout(this.buildRow(1, 1, 1, 1, 2),1));
            linearLayout2 = linearLayout(this.buildPaddedCell(1, 0, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 7) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(1, 0, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 8) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(1, 0, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 9) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(1, 0, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 10) {

            // The horizontal variants mirror the row variants: the first band keeps every side,
            // and each later band passes left 0 so the band to its left supplies the seam's gap.
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = linearLayout(this.buildSingle(0),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildColumn(0, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildColumn(0, 1, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 11) {

            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = linearLayout(this.buildSingle(0),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildColumn(0, 1, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildColumn(0, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 12) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = linearLayout(this.buildColumn(1, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(0, 1, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildColumn(0, 1, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 13) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = linearLayout(this.buildColumn(1, 1, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(0, 1, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildColumn(0, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 14) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = linearLayout(this.buildColumn(1, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildColumn(0, 1, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(0, 1, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 15) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = linearLayout(this.buildColumn(1, 1, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildColumn(0, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(0, 1, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 16) {

            linearLayout2 = linearLayout(this.buildSingle(0),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 17) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(1, 0, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 18) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildPaddedCell(1, 0, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
        }

        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildEightCellLayout(int n) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout2;
        LinearLayout linearLayout3;
        if (n == 0) {
            linearLayout2 = this.buildRow(1, 1, 1, 1, 4);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View)linearLayout2);
            linearLayout3 = this.buildRow(1, 0, 1, 1, 4);
            linearLayout3 = linearLayout(linearLayout3,1);
            linearLayout.addView((View) linearLayout3);
        } else if (n == 1) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout2 = this.buildColumn(1, 1, 1, 1, 4);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = this.buildColumn(0, 1, 1, 1, 4);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 2) {
            linearLayout2 = this.buildRow(1, 1, 1, 1, 3);
            linearLayout2 = linearLayout(linearLayout2,1);
            linearLayout.addView((View) linearLayout2);
            // With a count of 1 the loop does not run, so the row holds one cell that spans the
            // full width. That cell always keeps its right padding, and its left, top and bottom
            // padding follow the flags.
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 3) {
            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 4) {
            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 5) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 6) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 7) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 2),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
        } else if (n == 8) {

            linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 3),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 4),1);
            linearLayout.addView((View) linearLayout2);
            linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 1),1);
            linearLayout.addView((View) linearLayout2);
        }

        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildNineCellLayout(int n) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout2;

        linearLayout2 = linearLayout(this.buildRow(1, 1, 1, 1, 3),1);
        linearLayout.addView((View)linearLayout2);
        linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
        linearLayout.addView((View) linearLayout2);
        linearLayout2 = linearLayout(this.buildRow(1, 0, 1, 1, 3),1);
        linearLayout.addView((View) linearLayout2);

        return linearLayout;
    }

    /**
     * Sets the weight on the layout's own params and returns the same object, so it can wrap a
     * builder call in one expression. The layout must already carry LinearLayout.LayoutParams or
     * the cast throws ClassCastException. The roots of buildFiveCellLayout through
     * buildNineCellLayout, and of variant 4 of buildSplitLayout, use plain ViewGroup.LayoutParams
     * instead.
     */
    public final LinearLayout linearLayout(LinearLayout linearLayout, int weight) {
        ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).weight = weight;
        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildRow(int left, int top, int right, int bottom, int count) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView((View) this.buildWeightedCell(left == 0 ? 0 : gapSize, top == 0 ? 0 : gapSize, gapSize, bottom == 0 ? 0 : gapSize, 1));
        for (int i = 1; i < count; ++i) {
            linearLayout.addView((View) this.buildWeightedCell(0, top == 0 ? 0 : gapSize, right == 0 ? 0 : gapSize, bottom == 0 ? 0 : gapSize, 1));
        }
        return linearLayout;
    }

    @SuppressLint({"WrongConstant"})
    public final LinearLayout buildColumn(int left, int top, int right, int bottom, int count) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView((View) this.buildWeightedCell(left == 0 ? 0 : gapSize, top == 0 ? 0 : gapSize, right == 0 ? 0 : gapSize, gapSize, 1));
        for (int i = 1; i < count; ++i) {
            linearLayout.addView((View) this.buildWeightedCell(left == 0 ? 0 : gapSize, 0, right == 0 ? 0 : gapSize, bottom == 0 ? 0 : gapSize, 1));
        }
        return linearLayout;
    }


    /**
     * Unlike the other families, these cells stand on their own in a RelativeLayout and get sizes
     * from the screen rather than weights. ScreenUtil is given context cast to Activity, which
     * holds because the constructor stores the Activity there. The order of the addCell calls sets
     * both drawing order and list order. Variants 12–15 add nothing, and values not listed use
     * positions 0, 4 and 2.
     */
    public final RelativeLayout buildOverlayLayout(int n) {
        ItemGridView anyShape;
        ItemGridView anyShape2;
        ItemGridView anyShape3;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        int screenWidth = ScreenUtil.getInstance().getScreenWidth((Activity) context);
        int screenHeight = ScreenUtil.getInstance().getScreenHeight((Activity) context);

        switch (n) {

            case 0: {
                anyShape = this.createCell(9, screenWidth, screenHeight);
                anyShape2 = this.createCell(16, screenWidth, screenHeight);
                anyShape3 = this.createCell(14, screenWidth, screenHeight);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                break;
            }
            case 1: {
                anyShape = this.createCell(11, screenWidth, screenHeight);
                anyShape2 = this.createCell(16, screenWidth, screenHeight);
                anyShape3 = this.createCell(12, screenWidth, screenHeight);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                break;
            }
            case 2: {
                anyShape = this.createCell(0, screenWidth, screenHeight);
                anyShape2 = this.createCell(2, screenWidth, screenHeight);
                anyShape3 = this.createCell(13, screenWidth, screenHeight);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                break;
            }

            case 3: {
                anyShape = this.createCell(3, screenWidth, screenHeight);
                anyShape2 = this.createCell(5, screenWidth, screenHeight);
                anyShape3 = this.createCell(10, screenWidth, screenHeight);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                break;
            }

            case 4: {
                anyShape = this.createCell(0, screenWidth, screenHeight);
                anyShape2 = this.createCell(3, screenWidth, screenHeight);
                ItemGridView anyShape4 = this.createCell(2, screenWidth, screenHeight);
                ItemGridView anyShape5 = this.createCell(5, screenWidth, screenHeight);
                // The four corner cells (positions 0, 3, 2 and 5: top-left, top-right,
                // bottom-left, bottom-right) are tilted by opposite ±15 degree turns. setRotation
                // turns a view about its centre unless a pivot is set.
                anyShape.setRotation(-15.0f);
                anyShape2.setRotation(15.0f);
                anyShape4.setRotation(15.0f);
                anyShape5.setRotation(-15.0f);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape4);
                this.addCell(relativeLayout, anyShape5);
                break;
            }
            case 5: {
                anyShape = this.createCell(0, screenWidth, screenHeight);
                anyShape2 = this.createCell(3, screenWidth, screenHeight);
                anyShape3 = this.createCell(7, screenWidth, screenHeight);
                ItemGridView anyShape4 = this.createCell(2, screenWidth, screenHeight);
                ItemGridView anyShape6 = this.createCell(5, screenWidth, screenHeight);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape4);
                this.addCell(relativeLayout, anyShape6);
                // Position 7, the centred cell, is added last, so it is drawn after the four
                // corner cells and is last in cells.
                this.addCell(relativeLayout, anyShape3);
                break;
            }
            case 6: {
                anyShape = this.createCell(0, screenWidth, screenHeight);
                anyShape2 = this.createCell(3, screenWidth, screenHeight);
                anyShape3 = this.createCell(7, screenWidth, screenHeight);
                ItemGridView anyShape4 = this.createCell(2, screenWidth, screenHeight);
                ItemGridView anyShape6 = this.createCell(5, screenWidth, screenHeight);
                anyShape.setRotation(-15.0f);
                anyShape2.setRotation(15.0f);
                anyShape4.setRotation(15.0f);
                anyShape6.setRotation(-15.0f);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                // Here the centred cell is added third, so the bottom-left and bottom-right cells
                // added after it are drawn after it.
                this.addCell(relativeLayout, anyShape3);
                this.addCell(relativeLayout, anyShape4);
                this.addCell(relativeLayout, anyShape6);
                break;
            }
            case 7: {
                anyShape = this.createCell(0, screenWidth, screenHeight);
                anyShape2 = this.createCell(2, screenWidth, screenHeight);
                anyShape3 = this.createCell(4, screenWidth, screenHeight);
                anyShape.setRotation(-15.0f);
                anyShape2.setRotation(15.0f);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                break;
            }
            case 8: {

                anyShape = this.createCell(3, screenWidth, screenHeight);
                anyShape2 = this.createCell(1, screenWidth, screenHeight);
                anyShape3 = this.createCell(5, screenWidth, screenHeight);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                break;
            }
            case 9: {
                anyShape = this.createCell(0, screenWidth, screenHeight);
                anyShape2 = this.createCell(3, screenWidth, screenHeight);
                anyShape3 = this.createCell(7, screenWidth, screenHeight);
                anyShape.setRotation(-15.0f);
                anyShape2.setRotation(15.0f);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                break;
            }
            case 10: {
                anyShape = this.createCell(1, screenWidth, screenHeight);
                anyShape2 = this.createCell(4, screenWidth, screenHeight);
                anyShape.setRotation(15.0f);
                anyShape2.setRotation(-15.0f);
                // The right-middle cell (position 4) is added before the left-middle one, so it
                // comes first in cells and is drawn first.
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape);
                break;
            }
            case 11: {
                // These calls pass 0 instead of -1, so the four cells sit against the container's
                // edges with no margin taken from the screen width.
                anyShape = this.createCellAt(0, screenWidth, screenHeight, 0);
                anyShape2 = this.createCellAt(1, screenWidth, screenHeight, 0);
                anyShape3 = this.createCellAt(4, screenWidth, screenHeight, 0);
                ItemGridView anyShape6 = this.createCellAt(5, screenWidth, screenHeight, 0);

                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                this.addCell(relativeLayout, anyShape6);
                break;
            }

            // These variants add no cells, which leaves the overlay container empty and cells
            // unchanged.
            case 12:
            case 13:
            case 14:
            case 15:
                break;


            default: {

                anyShape = this.createCell(0, screenWidth, screenHeight);
                anyShape2 = this.createCell(4, screenWidth, screenHeight);
                anyShape3 = this.createCell(2, screenWidth, screenHeight);
                this.addCell(relativeLayout, anyShape);
                this.addCell(relativeLayout, anyShape2);
                this.addCell(relativeLayout, anyShape3);
                break;
            }
        }

        return relativeLayout;
    }


    /**
     * Passing -1 makes createCellAt use screenWidth / 20 as the margin; a 1080-pixel-wide screen
     * gives 54.
     */
    public final ItemGridView createCell(int position, int screenWidth, int screenHeight) {
        return this.createCellAt(position, screenWidth, screenHeight, -1);
    }

    /**
     * Positions 0–8 pass screenWidth / 3 and screenHeight / 3 to ItemGridView, and positions 9–17
     * pass screenWidth / 3 and screenHeight / 2. In each group the rules place the cell top-left,
     * left-centre, bottom-left, top-right, right-centre, bottom-right, top-centre, centre and
     * bottom-centre, in that order. Example on a 1080×1920 screen: position 4 passes 360 and 640
     * and is anchored right, vertically centred, with 54-pixel margins. The -1 given to addRule
     * equals RelativeLayout.TRUE.
     */
    public final ItemGridView createCellAt(int position, int screenWidth, int screenHeight, int margin) {
        // -1 selects a margin derived from the screen width
        if (margin == -1) {
            margin = screenWidth / 20;
        }

        ItemGridView anyShape = null;
        switch (position) {


            case 0: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                // Copying the cell's current params into RelativeLayout.LayoutParams keeps their
                // width and height while allowing alignment rules, which only RelativeLayout
                // params hold.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);

                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 1: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 2: {

                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 3: {

                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.setMargins(margin, margin, margin, margin);
                anyShape.setLayoutParams(layoutParams);
                break;
            }

            case 4: {

                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                anyShape.setLayoutParams(layoutParams);


                break;
            }

            case 5: {

                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 6: {

                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                layoutParams.setMargins(margin, margin, margin, margin);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 7: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }
            case 8: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 3, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }


            case 9: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                anyShape.setLayoutParams(layoutParams);

                break;
            }
            case 10: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }
            case 11: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 12: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.setMargins(margin, margin, margin, margin);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 13: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                anyShape.setLayoutParams(layoutParams);


                break;
            }


            case 14: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 15: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                layoutParams.setMargins(margin, margin, margin, margin);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 16: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            case 17: {
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 2, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(margin, margin, margin, margin);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                anyShape.setLayoutParams(layoutParams);

                break;
            }

            default: {
                // Any position outside 0–17 passes a quarter of the screen height, ignores the
                // margin argument and uses fixed margins of 50 left and 100 top with no alignment
                // rule.
                anyShape = new ItemGridView(context, screenWidth / 3, screenHeight / 4, -1.0f);
                anyShape.setPadding(gapSize, gapSize, gapSize, gapSize);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(anyShape.getLayoutParams());
                layoutParams.setMargins(50, 100, 0, 0);
                anyShape.setLayoutParams(layoutParams);


                break;
            }

        }

        return anyShape;

    }

    /**
     * Picasso loads the image asynchronously and sets it on ivBackground when it arrives. The
     * scale type is set immediately, so it is already in place when the image appears.
     */
    public void loadBackground(String imagePath, ImageView.ScaleType scaleType) {
        Picasso.get().load(imagePath).into(ivBackground);
        ivBackground.setScaleType(scaleType);
        ivBackground.invalidate();
    }

    /**
     * Applies one colour to every cell recorded so far. The constructor calls this once after
     * building, and later calls recolour the same cells.
     */
    public void setCellBackground(int color) {
        for (int index = 0; index < cells.size(); ++index) {
            this.cells.get(index).setBackgroundColor(color);
            this.cells.get(index).invalidate();

        }
    }

    @SuppressLint({"WrongConstant"})
    public void hideCellOverlays() {
        int index = 0;
        while (true) {
            try {
                // The size check sits inside the try. Apart from an exception, it is the loop's
                // only way out.
                if (index >= cells.size()) break;
                ItemGridView anyCellView = cells.get(index);
                anyCellView.overlayView.setVisibility(View.GONE);
                ++index;
            } catch (Exception e) {
                return;
            }
        }
    }


}
