/*
 * Holds one player profile's settings and progress for two puzzle modes, with each two-slot array
 * indexed 0 for Picross and 1 for Fillapix, matching the key suffixes used in p_Save and p_Load3.
 * p_Update2 copies the running game's state from the level-data objects into m_actLevelState, and
 * c_TProfileManager calls it before saving. p_Save writes flat keys under "state::profile" plus a
 * slot number into a c_TRCMFile and then lets both level-data objects write under the same prefix;
 * p_Load3 reads the keys back the same way. p_Load3 does not read the id, so the caller must pass
 * it to m_TProfile_new first.
 */
package com.galdatix.mysteryriddles;

class c_TProfile {
    float m_musicVolume = 0.0f;
    /**
     * Each two-slot int array holds one value per mode, index 0 for Picross and index 1 for
     * Fillapix, so only 0 and 1 are valid indexes.
     */
    int[] m_actLevelId = new int[2];
    int[] m_questFinish = new int[2];
    PicrossLevelData m_picrossLevelData = new PicrossLevelData().init();
    int[] m_actLevelState = new int[2];
    c_TFillapixLevelData m_fillapixLevelData = new c_TFillapixLevelData().m_TFillapixLevelData_new();
    int m_id = 0;
    String m_playerName = "";
    float m_soundVolume = 0.0f;
    /**
     * Starts at 1 for a new profile and is saved and loaded as a float like the other numbers.
     */
    int m_showTutorial = 1;
    int[] m_questStatus = new int[2];
    int[] m_totalPoints = new int[2];
    int[] m_hintsGlobalUsage = new int[2];
    /**
     * Both tutorial tip lists are saved as one comma-joined string and rebuilt from that string on
     * load.
     */
    c_List15 m_tutorialTipsPicross = new c_List15().m_List_new();
    c_List15 m_tutorialTipsFillapix = new c_List15().m_List_new();

    /**
     * Only the two game screens are recognised; with no screen, or on any other screen, nothing
     * changes. Each level-data object is refreshed with p_Get2 before its m_gameState is read.
     * Always returns 0.
     */
    public final int p_Update2() {
        if (AppGlobals.g_control.screen != null) {
            String t_screenId = AppGlobals.g_control.screen.id;
            if (t_screenId.compareTo("PICROSS_GAME") == 0) {
                this.m_picrossLevelData.p_Get2();
                this.m_actLevelState[0] = this.m_picrossLevelData.m_gameState;
            } else if (t_screenId.compareTo("FILLAPIX_GAME") == 0) {
                this.m_fillapixLevelData.p_Get2();
                this.m_actLevelState[1] = this.m_fillapixLevelData.m_gameState;
            }
        }
        return 0;
    }

    /**
     * Every number, ints included, is stored with p_setFloat, and profileVersion is always written
     * as 1.0. For t_i = 2 the sound volume goes under "state::profile2::global::soundVolume". The
     * key strings must stay identical to those read in p_Load3 or saved values are not found
     * again.
     */
    public final int p_Save(c_TRCMFile t_file, int t_i) {
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::profileVersion", 1.0f, 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::id", this.m_id, 0);
        t_file.p_setString("state::profile" + String.valueOf(t_i) + "::global::playerName", this.m_playerName, 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::soundVolume", this.m_soundVolume, 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::musicVolume", this.m_musicVolume, 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::showTutorial", this.m_showTutorial, 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::actLevelIdPicross", this.m_actLevelId[0], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::actLevelStatusPicross", this.m_actLevelState[0], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::questStatusPicross", this.m_questStatus[0], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::totalPointsPicross", this.m_totalPoints[0], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::hintsGlobalUsagePicross", this.m_hintsGlobalUsage[0], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::questFinishPicross", this.m_questFinish[0], 0);
        t_file.p_setString("state::profile" + String.valueOf(t_i) + "::global::tutorialTipsPicross", c_Factory.m_ListToString(this.m_tutorialTipsPicross, ","), 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::actLevelIdFillapix", this.m_actLevelId[1], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::actLevelStatusFillapix", this.m_actLevelState[1], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::questStatusFillapix", this.m_questStatus[1], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::totalPointsFillapix", this.m_totalPoints[1], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::hintsGlobalUsageFillapix", this.m_hintsGlobalUsage[1], 0);
        t_file.p_setFloat("state::profile" + String.valueOf(t_i) + "::global::questFinishFillapix", this.m_questFinish[1], 0);
        t_file.p_setString("state::profile" + String.valueOf(t_i) + "::global::tutorialTipsFillapix", c_Factory.m_ListToString(this.m_tutorialTipsFillapix, ","), 0);
        // The level data writes its own keys beneath the same profile prefix, after all the global
        // keys.
        this.m_picrossLevelData.p_Save2(t_file, "state::profile" + String.valueOf(t_i));
        this.m_fillapixLevelData.p_Save2(t_file, "state::profile" + String.valueOf(t_i));
        return 0;
    }

    /**
     * Sets the defaults for a brand-new profile: full sound volume, half music volume and the name
     * "Player"; every other field keeps its initialiser.
     */
    public final c_TProfile m_TProfile_new(int t__id) {
        this.m_id = t__id;
        this.m_soundVolume = 1.0f;
        this.m_musicVolume = 0.5f;
        this.m_playerName = "Player";
        return this;
    }

    /**
     * Leaves every field at its initialiser, so both volumes are 0 and the name is empty.
     */
    public final c_TProfile m_TProfile_new2() {
        return this;
    }

    /**
     * Each numeric read passes 0 as its default and is truncated by the int cast, so a stored 2.9
     * loads as 2. The tip lists are replaced by new lists built from the stored strings rather
     * than refilled. m_id is left as it was.
     */
    public final int p_Load3(c_TRCMFile t_file, int t_i) {
        this.m_playerName = t_file.p_getString("state::profile" + String.valueOf(t_i) + "::Global::playerName", 0);
        this.m_soundVolume = t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::soundVolume", 0, 0);
        this.m_musicVolume = t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::musicVolume", 0, 0);
        this.m_showTutorial = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::showTutorial", 0, 0);
        this.m_actLevelId[0] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::actLevelIdPicross", 0, 0);
        this.m_actLevelState[0] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::actLevelStatusPicross", 0, 0);
        this.m_questStatus[0] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::questStatusPicross", 0, 0);
        this.m_totalPoints[0] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::totalPointsPicross", 0, 0);
        this.m_hintsGlobalUsage[0] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::hintsGlobalUsagePicross", 0, 0);
        this.m_questFinish[0] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::questFinishPicross", 0, 0);
        this.m_tutorialTipsPicross = c_Factory.m_StringToList(t_file.p_getString("state::profile" + String.valueOf(t_i) + "::global::tutorialTipsPicross", 0), ",");
        this.m_actLevelId[1] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::actLevelIdFillapix", 0, 0);
        this.m_actLevelState[1] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::actLevelStatusFillapix", 0, 0);
        this.m_questStatus[1] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::questStatusFillapix", 0, 0);
        this.m_totalPoints[1] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::totalPointsFillapix", 0, 0);
        this.m_hintsGlobalUsage[1] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::hintsGlobalUsageFillapix", 0, 0);
        this.m_questFinish[1] = (int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::questFinishFillapix", 0, 0);
        this.m_tutorialTipsFillapix = c_Factory.m_StringToList(t_file.p_getString("state::profile" + String.valueOf(t_i) + "::global::tutorialTipsFillapix", 0), ",");
        // The level data loads under the same prefix it was saved with in p_Save.
        this.m_picrossLevelData.p_Load4(t_file, "state::profile" + String.valueOf(t_i));
        this.m_fillapixLevelData.p_Load4(t_file, "state::profile" + String.valueOf(t_i));
        return 0;
    }

    // t_type: 0 = Picross, otherwise Fillapix
    public final int p_Clear2(int t_type) {
        if (t_type == 0) {
            this.m_tutorialTipsPicross.p_Clear();
        } else {
            this.m_tutorialTipsFillapix.p_Clear();
        }
        // t_type indexes the two-slot arrays directly. The level state is set to 2, and the quest
        // status, level id, points, hint usage and finish values all return to 0.
        this.m_actLevelState[t_type] = 2;
        this.m_questStatus[t_type] = 0;
        this.m_actLevelId[t_type] = 0;
        this.m_totalPoints[t_type] = 0;
        this.m_hintsGlobalUsage[t_type] = 0;
        this.m_questFinish[t_type] = 0;
        return 0;
    }
}
