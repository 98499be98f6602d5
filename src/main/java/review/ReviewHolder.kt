package review

import com.google.android.play.core.review.ReviewManager

/** Keeps the review manager that AnalysisActivity created, through which its review is launched. */
object ReviewHolder {
    lateinit var reviewManager: ReviewManager
}
