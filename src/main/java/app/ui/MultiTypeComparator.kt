/*
 * Orders values of several types, with kind choosing the rule: views by elevation or top edge,
 * messages by time, filters by name, categories by id, videos newest first and methods by name.
 * Kinds 6 and 10 use natural order, and any other kind compares strings.
 */
package app.ui

import android.os.Message
import android.view.View

import androidx.core.view.ViewCompat

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal

import java.lang.reflect.Method
import java.util.Comparator

class MultiTypeComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> compareViews(a as View, b as View)
        4 -> compareViews(a as View, b as View)
        // compareValues sorts null before any non-null value.
        5 -> compareValues((a as Message)?.getWhen(), (b as Message)?.getWhen())
        6 -> (a as Comparable<Any>).compareTo(b as Comparable<Any>)
        7 -> compareValues((a as Filter)?.name, (b as Filter)?.name)
        8 -> compareValues((a as Category)?.id, (b as Category)?.id)
        // newest first
        9 -> compareValues((b as VideoLocal)?.date, (a as VideoLocal)?.date)
        10 -> (a as Comparable<Any>).compareTo(b as Comparable<Any>)
        11 -> compareValues((a as Method)?.getName(), (b as Method)?.getName())
        else -> run strings@{
            // compares the strings from index 4 on, then by length
            val s1 = a as String
            val s2 = b as String
            // Only characters from index 4 up to the shorter length are compared. For "abcdX" and
            // "wxyzA", X is greater than A, so the result is positive. If those characters match,
            // the shorter string comes first.
            val len = minOf(s1.length, s2.length)
            for (i in 4 until len) {
                val c1 = s1[i]
                val c2 = s2[i]
                if (c1 != c2) return@strings c1.compareTo(c2)
            }
            if (s1.length == s2.length) 0 else if (s1.length < s2.length) -1 else 1
        }
    }

    fun compareViews(v1: View, v2: View): Int = when (kind) {
        0 -> {
            // higher elevation first
            val z1 = ViewCompat.getZ(v1)
            val z2 = ViewCompat.getZ(v2)
            // For Z values 4 and 2 this returns -1, so the higher view sorts first.
            if (z1 > z2) -1 else if (z1 < z2) 1 else 0
        }
        else -> v1.top - v2.top
    }
}
