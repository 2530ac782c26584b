/*
 * Lists the filter kinds, each tied to a lowercase snake-case key kept in typeName. The only
 * behaviour here is isBattleFilter, which tests that key. The empty companion object lets
 * extension functions be declared on TypeFilter.Companion elsewhere.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep

@Keep
enum class TypeFilter(val typeName: String) {
    SAY_GOOD_BYE_1("say_goodbye_1"),
    SAY_GOOD_BYE_2("say_goodbye_2"),

    BOY_FRIEND("boy_friend"),
    FOOTBALL_PLAYER("football_player"),
    TAYLOR_SWIFT_ALBUM("taylor_swift_album"),
    GET_MARRIED("get_married"),
    UGLY_GIRL("ugly_girl"),

    DATE_PLACE("date_place"),
    GIRL_FRIEND("girl_friend"),
    BADDIE_VS_CLEAN("baddie_vs_clean"),

    INSIDE_OUT("inside_out"),
    INSIDE_OUT_CHART("inside_out_chart"),
    INSIDE_OUT_RANDOM_1("inside_out_random_1"),
    INSIDE_OUT_RANDOM_2("inside_out_random_2"),

    PSYCHO_TEST("psycho_test"),
    PSYCHO_SEEFIRST("psycho_seefirst"),

    PERSONALITY("personality"),
    PERSONALITY_RESULT("personality_result"),

    THREE_KEYWORDS("three_keywords"),
    KPOP_BOY_FRIEND("kpop_boy_friend"),
    INTROVERT_OR_EXTROVERT("introvert_or_extrovert"),

    GIRL_ENERGY("girl_energy"),
    WOMAN_TYPE("woman_type"),
    GIRL_EDITION("girl_edition"),

    BATTLE_1("battle_1"),
    BATTLE_2("battle_2"),
    BATTLE_3("battle_3"),
    BATTLE_4("battle_4"),
    BATTLE_5("battle_5"),

    ROBLOX_GAME("roblox_game"),
    ROBLOX_FACE("roblox_face"),
    ROBLOX_MAKE_UP("roblox_makeup"),
    GOOD_VS_BAD_GIRL("good_vs_bad_girl");

    /**
     * Matches on a substring of the key rather than on enum entries, so BATTLE_1 through BATTLE_5
     * return true, and so would any key that contains battle anywhere.
     */
    fun isBattleFilter(): Boolean {
        return typeName.contains("battle")
    }

    companion object
}
