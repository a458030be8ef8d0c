package com.syvozo.wifianalyzer

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat

/**
 * A rating bar drawn with the star bitmaps ic_star_empty, ic_star_half and ic_star_full, tiled one
 * per star.
 */
class RatingBarSvg(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {

    private val starWidth: Int
    private val starHeight: Int

    init {
        val empty = star(R.drawable.ic_star_empty)
        val layers = LayerDrawable(arrayOf(empty, star(R.drawable.ic_star_half), star(R.drawable.ic_star_full)))
        layers.setId(0, android.R.id.background)
        layers.setId(1, android.R.id.secondaryProgress)
        layers.setId(2, android.R.id.progress)
        starWidth = empty.intrinsicWidth
        starHeight = empty.intrinsicHeight
        // Wraps each bitmap in a tiling shader, clipped to the progress for the two progress layers.
        setProgressDrawableTiled(layers)
    }

    private fun star(id: Int) = ContextCompat.getDrawable(context, id)!!

    // AppCompatRatingBar measures by the tile and the height limits of the style's own drawable;
    // the bar takes the size of these stars instead, so that none is cut.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSizeAndState(starWidth * numStars + paddingLeft + paddingRight, widthMeasureSpec, 0),
            resolveSizeAndState(starHeight + paddingTop + paddingBottom, heightMeasureSpec, 0)
        )
    }
}
