package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry
import com.google.android.material.badge.BadgeState
import com.norridor.data.model.Language
import com.norridor.data.model.OnboardingConfig
import com.norridor.data.model.OnboardingItem
import com.quiz.test.`2`.Category
import com.quiz.test.`2`.ContentDialog
import com.quiz.test.`2`.Filter
import com.quiz.test.`2`.GuidelineItem
import com.quiz.test.`2`.Quiz
import com.quiz.test.`2`.QuizBattle
import com.quiz.test.`2`.QuizResult
import com.quiz.test.`2`.Sound
import com.quiz.test.`2`.SoundPresentationModel
import com.quiz.test.`2`.TypeFilter
import com.quiz.test.`2`.Video
import com.quiz.test.`2`.VideoAds
import java.util.ArrayList
import java.util.Locale

/** Parcelable creator shared by several model classes; [kind] selects which one is built. */
class ParcelableFactory(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Values must be read in exactly the order and with exactly the types the matching
     * writeToParcel wrote them. One extra or missing read shifts every later field.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (kind) {
            0 -> HlsTrackMetadataEntry(parcel)
            // The defaults set here for k, m, n, o and v are always overwritten by reads further
            // down, so they never survive a read.
            1 -> BadgeState.State(0).apply {
                k = 0xFF
                m = -2
                n = -2
                o = -2
                v = true
                this.b = parcel.readInt()
                // A null stays null. A serialized object that is not an Int throws
                // ClassCastException.
                this.c = parcel.readSerializable() as Int?
                this.d = parcel.readSerializable() as Int?
                this.f = parcel.readSerializable() as Int?
                this.g = parcel.readSerializable() as Int?
                this.h = parcel.readSerializable() as Int?
                this.i = parcel.readSerializable() as Int?
                this.j = parcel.readSerializable() as Int?
                this.k = parcel.readInt()
                this.l = parcel.readString()
                this.m = parcel.readInt()
                this.n = parcel.readInt()
                this.o = parcel.readInt()
                this.q = parcel.readString()
                this.r = parcel.readString()
                this.s = parcel.readInt()
                this.u = parcel.readSerializable() as Int?
                this.w = parcel.readSerializable() as Int?
                this.x = parcel.readSerializable() as Int?
                this.y = parcel.readSerializable() as Int?
                this.z = parcel.readSerializable() as Int?
                this.A = parcel.readSerializable() as Int?
                this.B = parcel.readSerializable() as Int?
                this.E = parcel.readSerializable() as Int?
                this.C = parcel.readSerializable() as Int?
                this.D = parcel.readSerializable() as Int?
                this.v = parcel.readSerializable() as Boolean?
                this.p = parcel.readSerializable() as Locale?
                this.F = parcel.readSerializable() as Boolean?
            }

            // Each list is a count followed by that many elements. A count of 0 gives an empty
            // list. firstInstall is an int where any nonzero value means true.
            2 -> OnboardingConfig(
                languages = parcel.readInt().let { count ->
                    ArrayList<Language>(count).apply {
                        // Enum constants travel by name, so renaming a constant breaks old
                        // parcels. An unknown name makes valueOf throw IllegalArgumentException.
                        repeat(count) { add(Language.valueOf(parcel.readString()!!)) }
                    }
                },
                totalRatingNotice = parcel.readInt(),
                ratedNotice = parcel.readInt(),
                items = parcel.readInt().let { count ->
                    ArrayList<OnboardingItem>(count).apply {
                        repeat(count) { add(OnboardingItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                selectedLanguage = parcel.readString()!!,
                emailSupport = parcel.readString()!!,
                closeClick = parcel.readInt(),
                firstInstall = parcel.readInt() != 0
            )

            // Each nullable int is a presence flag and then the value. When the flag is 0, no
            // second int is read. For example, 0 gives null, and 1 followed by 42 gives 42.
            3 -> OnboardingItem(
                image = parcel.readString()!!,
                _titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                _dateRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                buttonRes = if (parcel.readInt() != 0) parcel.readInt() else null,
                guideline = parcel.readInt()
            )

            // Kotlin evaluates positional arguments left to right, so argument order here is the
            // read order. Reordering the parameters changes the wire format.
            4 -> Category(parcel.readInt(), parcel.readString()!!, parcel.readInt().let { count ->
                ArrayList<Video>(count).apply {
                    repeat(count) { add(Video.CREATOR.createFromParcel(parcel)) }
                }
            })

            // Named arguments are still evaluated in the order they are written, so they must stay
            // in write order.
            5 -> ContentDialog(
                parcel.readInt(), parcel.readInt(),
                _titleRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                _contentRes = if (parcel.readInt() != 0) parcel.readInt() else null
            )

            // A nested parcelable, such as result, is preceded by a nonzero flag. With a 0 flag,
            // nothing more is read for it.
            6 -> Filter(
                title = parcel.readString()!!,
                desc = parcel.readString()!!,
                buttonText = parcel.readString()!!,
                lists = parcel.readInt().let { count ->
                    ArrayList<Quiz>(count).apply {
                        repeat(count) { add(Quiz.CREATOR.createFromParcel(parcel)) }
                    }
                },
                result = if (parcel.readInt() != 0) QuizResult.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) TypeFilter.valueOf(parcel.readString()!!) else null,
                parcel.readInt() != 0
            )

            // Every readString()!! throws NullPointerException if a null string was written.
            7 -> GuidelineItem.valueOf(parcel.readString()!!)
            8 -> Quiz(parcel.readInt(), parcel.readString()!!, parcel.readInt().let { count ->
                ArrayList<QuizBattle>(count).apply {
                    repeat(count) { add(QuizBattle.CREATOR.createFromParcel(parcel)) }
                }
            })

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

            11 -> Sound(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readLong()
            )

            // The fields are a boolean, an optional Sound behind a flag, two booleans, and then a
            // long.
            12 -> SoundPresentationModel(
                parcel.readInt() != 0, if (parcel.readInt() != 0) Sound.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readLong()
            )

            13 -> Video(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )

            else -> VideoAds(
                if (parcel.readInt() != 0) Video.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!
            )
        }
    }

    /**
     * Typed arrays are returned through an unchecked cast. JVM arrays are covariant, so the cast
     * succeeds at runtime. Each kind must map to the same class as in createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: kotlin.Int): Array<Any?>? {
        return when (kind) {
            0 -> arrayOfNulls<HlsTrackMetadataEntry>(size)
            1 -> arrayOfNulls<BadgeState.State>(size)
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
            // Any kind outside 0 to 13 falls through to VideoAds in both methods.
            13 -> arrayOfNulls<Video>(size)
            else -> arrayOfNulls<VideoAds>(size)
        } as Array<Any?>
    }
}
