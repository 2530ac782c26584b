package app.ui

import compat.ViewCompatStore
import compat.ViewElevation

import members.MemberRef

import named.NamedMember

import naming.NameUtils

import declarations.Declaration

import android.os.Message
import android.view.View

import com.braly.notification.Notification
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal

import java.lang.reflect.Method
import java.util.Comparator

import entries.OrderedEntry

/**
 * One comparator covers many element types. kind picks the cast and the key, so an element of the
 * wrong type throws ClassCastException.
 */
class MultiTypeComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> compareViews(a as View, b as View)
        // Ascending by field b.
        1 -> ((a as androidx.viewpager.widget.b_2).b - (b as androidx.viewpager.widget.b_2).b)
        // compareValues sorts a null key before any non-null key.
        2 -> compareValues((a as Notification)?.getHourOfDay(), (b as Notification)?.getHourOfDay())
        3 -> compareValues((a as OrderedEntry)?.order, (b as OrderedEntry)?.order)
        4 -> compareViews(a as View, b as View)
        5 -> compareValues((a as Message)?.getWhen(), (b as Message)?.getWhen())
        // Natural order of the elements themselves.
        6 -> (a as Comparable<Any>).compareTo(b as Comparable<Any>)
        7 -> compareValues((a as Filter)?.getName(), (b as Filter)?.getName())
        8 -> compareValues((a as Category)?.getId(), (b as Category)?.getId())
        // newest first
        9 -> compareValues((b as VideoLocal)?.getDate(), (a as VideoLocal)?.getDate())
        10 -> (a as Comparable<Any>).compareTo(b as Comparable<Any>)
        11 -> compareValues((a as Method)?.getName(), (b as Method)?.getName())
        12 -> compareValues(((a as MemberRef) as NamedMember).getName(), ((b as MemberRef) as NamedMember).getName())
        13 -> {
            compareValues(
                NameUtils.qualifiedNameOf(a as Declaration).asString(),
                NameUtils.qualifiedNameOf(b as Declaration).asString()
            )
        }
        14 -> compareValues(
            NameUtils.qualifiedNameOf(a as Declaration).asString(),
            NameUtils.qualifiedNameOf(b as Declaration).asString()
        )
        else -> {
            // compares the strings from index 4 on, then by length
            val s1 = a as String
            val s2 = b as String
            val len = minOf(s1.length, s2.length)
            // The first four characters are never compared, so "ab12x" and "cd34x" compare equal.
            // Strings of four or fewer characters are ordered by length alone.
            for (i in 4 until len) {
                val c1 = s1[i]
                val c2 = s2[i]
                if (c1 != c2) return c1.compareTo(c2)
            }
            // When the compared parts match, the shorter string sorts first.
            if (s1.length == s2.length) 0 else if (s1.length < s2.length) -1 else 1
        }
    }

    fun compareViews(v1: View, v2: View): Int = when (kind) {
        0 -> {
            ViewCompatStore.viewMap
            // higher elevation first
            val z1 = ViewElevation.getZ(v1)
            val z2 = ViewElevation.getZ(v2)
            if (z1 > z2) -1 else if (z1 < z2) 1 else 0
        }
        else -> v1.top - v2.top
    }
}
