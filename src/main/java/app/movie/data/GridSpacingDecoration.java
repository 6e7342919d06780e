package app.movie.data;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    // The columns number
    public final int spanCount;
    // The space in pixel
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // item position
        int position = parent.getChildAdapterPosition(view);
        // item column
        int column = position % spanCount;
        // Example with spanCount 3 and spacing 12: left/right are 12/4, 8/8, 4/12 with edges and
        // 0/8, 4/4, 8/0 without, so every gap between items is 12. Integer division truncates when
        // spacing is not a multiple of spanCount.
        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top inset; every row gets a bottom one.
            if (position < spanCount) {
                // top edge
                outRect.top = spacing;
            }
            // item bottom
            outRect.bottom = spacing;
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount;
            // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, rows after the first get spacing above them instead.
            if (position >= spanCount) {
                outRect.top = spacing;  // item top
            }
        }
    }
}
