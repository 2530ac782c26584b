/*
 * Rebuilds the app's model objects from a Parcel by reading each type's fields in a fixed order,
 * with kind choosing the type. Nested models are read either by a new factory of the right kind or
 * by the model's own CREATOR. Each branch must therefore read exactly the values the matching
 * writer wrote, in the same order, or every later read is shifted. A factory built from a block
 * skips kind and passes the whole parcel to that block. newArray follows the same kind codes to
 * give arrays of the matching element type.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.norridor.data.model.Language
import com.norridor.data.model.OnboardingConfig
import com.norridor.data.model.OnboardingItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.ContentDialog
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.GuidelineItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.QuizBattle
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.QuizResult
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoAds
import java.util.ArrayList

/**
 * Parcelable creator shared by several model classes; [kind] selects which one is built. A model
 * with its own reader (Sound, SoundPresentationModel) passes it as [block] instead.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableFactory<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    /**
     * Set only by the secondary constructor. When it is non-null, it takes over createFromParcel.
     */
    private var block: ((Parcel) -> T)? = null

    constructor(block: (Parcel) -> T) : this(-1) {
        this.block = block
    }

    override fun createFromParcel(parcel: Parcel): T {
        // The block wins over kind, which is always -1 for such a factory.
        block?.let { return it(parcel) }
        // Any kind not listed below, for example 1 or 14, falls through to VideoAds.
        return when (kind) {
            // Each list is a count followed by that many elements. A count of 0 gives an empty
            // list. edgeToEdge is an int where any nonzero value means true.
            2 -> OnboardingConfig(
                languages = parcel.readInt().let { count ->
                    ArrayList<Language>(count).apply {
                        // Each Language is restored from its enum name. A null string throws at
                        // the !!, and an unknown name makes valueOf throw.
                        repeat(count) { add(Language.valueOf(parcel.readString()!!)) }
                    }
                },
                onboardingLayout = parcel.readInt(),
                languageItemLayout = parcel.readInt(),
                items = parcel.readInt().let { count ->
                    ArrayList<OnboardingItem>(count).apply {
                        // Items are read in place by a kind-3 factory, so they consume the parcel
                        // in sequence.
                        repeat(count) { add(ParcelableFactory<OnboardingItem>(3).createFromParcel(parcel)) }
                    }
                },
                adTemplateType = if (parcel.readInt() == 0) null else parcel.readInt(),
                adStyle = if (parcel.readInt() == 0) null else parcel.readInt(),
                fontRes = parcel.readInt(),
                edgeToEdge = parcel.readInt() != 0
            )

            3 -> OnboardingItem(
                type = parcel.readString()!!,
                titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                imageRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                layoutRes = parcel.readInt(),
                style = if (parcel.readInt() != 0) parcel.readInt() else null
            )

            // A Category is an int, a string, and then a counted list of Video, each read as kind
            // 13.
            4 -> Category(parcel.readInt(), parcel.readString()!!, parcel.readInt().let { count ->
                ArrayList<Video>(count).apply {
                    repeat(count) { add(ParcelableFactory<Video>(13).createFromParcel(parcel)) }
                }
            })

            // A ContentDialog is two plain ints followed by two flagged, nullable ints.
            5 -> ContentDialog(
                parcel.readInt(), parcel.readInt(),
                negativeButton = if (parcel.readInt() == 0) null else parcel.readInt(),
                positiveButton = if (parcel.readInt() != 0) parcel.readInt() else null
            )

            // A Filter is three strings, a counted Quiz list, a flagged QuizResult, a flagged
            // TypeFilter stored by name, and a boolean as an int.
            6 -> Filter(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                quizzes = parcel.readInt().let { count ->
                    ArrayList<Quiz>(count).apply {
                        repeat(count) { add(Quiz.CREATOR.createFromParcel(parcel)) }
                    }
                },
                quizResult = if (parcel.readInt() != 0) QuizResult.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) TypeFilter.valueOf(parcel.readString()!!) else null,
                parcel.readInt() != 0
            )

            // The enum constant is rebuilt from its name.
            7 -> GuidelineItem.valueOf(parcel.readString()!!)
            8 -> Quiz(parcel.readInt(), parcel.readString()!!, parcel.readInt().let { count ->
                ArrayList<QuizBattle>(count).apply {
                    repeat(count) { add(QuizBattle.CREATOR.createFromParcel(parcel)) }
                }
            })

            // A QuizBattle is five non-null strings in a row.
            9 -> QuizBattle(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!
            )

            10 -> QuizResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            // A Sound is four strings and then a long.
            11 -> Sound(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readLong()
            )

            // A SoundPresentationModel is a boolean, a flagged Sound read through Sound.CREATOR,
            // two more booleans and a long.
            12 -> SoundPresentationModel(
                parcel.readInt() != 0, if (parcel.readInt() != 0) Sound.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readLong()
            )

            // A Video is nine strings, and a null in any of them throws.
            13 -> Video(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            else -> VideoAds(
                if (parcel.readInt() != 0) ParcelableFactory<Video>(13).createFromParcel(parcel) else null,
                parcel.readString()
            )
        } as T
    }

    /**
     * Arrays use the element type of the model that kind selects.
     */
    override fun newArray(size: kotlin.Int): Array<T?> {
        return when (kind) {
            -1 -> arrayOfNulls<Any>(size)
            2 -> arrayOfNulls<OnboardingConfig>(size)
            3 -> arrayOfNulls<OnboardingItem>(size)
            4 -> arrayOfNulls<Category>(size)
            5 -> arrayOfNulls<ContentDialog>(size)
            6 -> arrayOfNulls<Filter>(size)
            7 -> arrayOfNulls<GuidelineItem>(size)
            8 -> arrayOfNulls<Quiz>(size)
            9 -> arrayOfNulls<QuizBattle>(size)
            10 -> arrayOfNulls<QuizResult>(size)
            11 -> arrayOfNulls<Sound>(size)
            12 -> arrayOfNulls<SoundPresentationModel>(size)
            13 -> arrayOfNulls<Video>(size)
            else -> arrayOfNulls<VideoAds>(size)
        } as Array<T?>
    }
}
