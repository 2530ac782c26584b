/*
 * Holds bindings for the five filter overlay layouts: battle, choose people, test people,
 * inside-out chart and three keyword. Each class looks its views up in its constructor, and each
 * inflate takes the same steps. The layout is inflated with attach false, which returns the
 * inflated view itself, and that view becomes the binding's root. The view is added to parent
 * afterwards only when attachToParent is true. parent is non-null because the inflater takes the
 * root's layout params from it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.BindingHolder
import com.google.android.material.card.MaterialCardView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ProgressView
import com.wajahatkarim3.easyflipview.EasyFlipView

/** Binding of layout view_battle (battle bracket; say-goodbye uses its cards too). */
class BattleViewBinding(override val root: View) : BindingHolder {
    /**
     * Scoped to the cards container, so this ivResult (id cardsResult) is a different view from
     * the battle view's own ivResult.
     */
    class Cards(val root: View) {
        val ivResult: ImageView = root.findViewById(R.id.cardsResult)
    }

    /**
     * The two bracket lists are found inside the layoutBattle container.
     */
    class Bracket(val root: View) {
        val rcvBattleLeft: RecyclerView = root.findViewById(R.id.rcvBattleLeft)
        val rcvBattleRight: RecyclerView = root.findViewById(R.id.rcvBattleRight)
    }

    val ivLeft: ImageView = root.findViewById(R.id.ivLeft)
    val ivRight: ImageView = root.findViewById(R.id.ivRight)
    val ivResult: ImageView = root.findViewById(R.id.ivResult)
    val cvLeft: MaterialCardView = root.findViewById(R.id.cvLeft)
    val cvRight: MaterialCardView = root.findViewById(R.id.cvRight)
    val cvResult: MaterialCardView = root.findViewById(R.id.cvResult)
    val tvQuestion: TextView = root.findViewById(R.id.tvQuestion)
    val groupNormal: View = root.findViewById(R.id.groupNormal)
    val groupOptions: View = root.findViewById(R.id.groupOptions)
    val cardMiddle: View = root.findViewById(R.id.cardMiddle)
    /**
     * Containers are found first and then wrapped, so the nested lookups also run during this
     * constructor.
     */
    val cards = Cards(root.findViewById(R.id.cards))
    val layoutBattle = Bracket(root.findViewById(R.id.layoutBattle))

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): BattleViewBinding {
            // Inflating without attaching returns the layout's own root instead of parent, so the
            // binding below is built on the right view.
            val view = inflater.inflate(R.layout.view_battle, parent, false)
            // Added after inflation, so the view already carries layout params generated for
            // parent.
            if (attachToParent) parent.addView(view)
            // The binding is the same whether or not the view was attached.
            return BattleViewBinding(view)
        }
    }
}

/** Binding of layout view_choose_people. */
class ChoosePeopleBinding(override val root: View) : BindingHolder {
    val groupNormal: View = root.findViewById(R.id.groupNormal)
    val groupOptions: View = root.findViewById(R.id.groupOptions)
    val cardLeft: MaterialCardView = root.findViewById(R.id.cardLeft)
    val cardMiddle: MaterialCardView = root.findViewById(R.id.cardMiddle)
    val cardRight: MaterialCardView = root.findViewById(R.id.cardRight)
    val tvQuestion: TextView = root.findViewById(R.id.tvQuestion)
    val ivPointer: ImageView = root.findViewById(R.id.ivPointer)
    val ivLeft: ImageView = root.findViewById(R.id.ivLeft)
    val ivRight: ImageView = root.findViewById(R.id.ivRight)
    val ivCenter: ImageView = root.findViewById(R.id.ivCenter)
    val tvResult: TextView = root.findViewById(R.id.tvResult)
    val ivResult: ImageView = root.findViewById(R.id.ivResult)
    /**
     * Unlike the three option cards, the result card is typed as a plain View.
     */
    val cvResult: View = root.findViewById(R.id.cvResult)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ChoosePeopleBinding {
            // Same steps as BattleViewBinding.inflate: inflate unattached, add to parent on
            // request, then bind.
            val view = inflater.inflate(R.layout.view_choose_people, parent, false)
            if (attachToParent) parent.addView(view)
            return ChoosePeopleBinding(view)
        }
    }
}

/** Binding of layout view_test_people. */
class BattleCardsBinding(override val root: View) : BindingHolder {
    val ivIntro: ImageView = root.findViewById(R.id.ivIntro)
    val llQuiz: LinearLayout = root.findViewById(R.id.llQuiz)
    val ivLeft: ImageView = root.findViewById(R.id.ivLeft)
    val ivRight: ImageView = root.findViewById(R.id.ivRight)
    val ivResult: ImageView = root.findViewById(R.id.ivResult)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): BattleCardsBinding {
            val view = inflater.inflate(R.layout.view_test_people, parent, false)
            if (attachToParent) parent.addView(view)
            return BattleCardsBinding(view)
        }
    }
}

/** Binding of layout view_inside_out_chart. */
class InsideOutChartBinding(override val root: View) : BindingHolder {
    /**
     * Five independent bars; setting progress on one animates only that bar.
     */
    val progressView1: ProgressView = root.findViewById(R.id.progressView1)
    val progressView2: ProgressView = root.findViewById(R.id.progressView2)
    val progressView3: ProgressView = root.findViewById(R.id.progressView3)
    val progressView4: ProgressView = root.findViewById(R.id.progressView4)
    val progressView5: ProgressView = root.findViewById(R.id.progressView5)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): InsideOutChartBinding {
            val view = inflater.inflate(R.layout.view_inside_out_chart, parent, false)
            if (attachToParent) parent.addView(view)
            return InsideOutChartBinding(view)
        }
    }
}

/** Binding of layout view_three_keyword. */
class ThreeKeywordBinding(override val root: View) : BindingHolder {
    /**
     * Three parallel sets of flip card, progress bar and text, numbered 1 to 3.
     */
    val keyword1Flip: EasyFlipView = root.findViewById(R.id.keyword1Flip)
    val keyword2Flip: EasyFlipView = root.findViewById(R.id.keyword2Flip)
    val keyword3Flip: EasyFlipView = root.findViewById(R.id.keyword3Flip)
    val keyword1Progress: ProgressBar = root.findViewById(R.id.keyword1Progress)
    val keyword2Progress: ProgressBar = root.findViewById(R.id.keyword2Progress)
    val keyword3Progress: ProgressBar = root.findViewById(R.id.keyword3Progress)
    val keyword1Text: TextView = root.findViewById(R.id.keyword1Text)
    val keyword2Text: TextView = root.findViewById(R.id.keyword2Text)
    val keyword3Text: TextView = root.findViewById(R.id.keyword3Text)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ThreeKeywordBinding {
            val view = inflater.inflate(R.layout.view_three_keyword, parent, false)
            if (attachToParent) parent.addView(view)
            return ThreeKeywordBinding(view)
        }
    }
}
