/*
 * Keeps the list of profiles, the active profile and app-wide flags for rating and newsletter
 * prompts, and moves all of them to and from persistent state. p_SaveStatus writes everything into
 * one c_TRCMFile and passes its text to bb_app.g_SaveState; p_LoadStatus rebuilds the list from
 * bb_app.g_LoadState. Profiles are stored in slots numbered from 1 up to the count by list
 * position, not by id, and the active one is found again by its id. Changing, renaming, creating
 * and removing a profile each save at once.
 */
package com.galdatix.mysteryriddles;

class c_TProfileManager {
    c_TProfile m_profile = null;
    c_List13 m_list = new c_List13().m_List_new();
    int m_firstRun = 1;
    int m_gameWasRated = 0;
    int m_rateScreenShowCount = 0;
    int m_newsletterDontShow = 0;
    int m_newsletterSinged = 0;
    int m_newsletterTimestamp = -1;
    int m_newsletterDisplayCount = 0;
    /**
     * Filled from the saved file in p_LoadStatus, while p_SaveStatus writes the control's current
     * globalPlayTime under the same key.
     */
    int m_lastGlobalPlayTime = 0;

    public final c_TProfileManager m_TProfileManager_new() {
        return this;
    }

    /**
     * Does nothing while no profile is active. p_Update2 runs first so the running game's state is
     * in the profile before it is written. Slot numbers start at 1 to match the loop in
     * p_LoadStatus.
     */
    public final int p_SaveStatus() {
        if (this.m_profile != null) {
            this.m_profile.p_Update2();
            c_TRCMFile t_file = bb_basics.g_CreateRCMFile();
            t_file.p_setFloat("state::profilesCount", this.m_list.p_Count(), 0);
            t_file.p_setFloat("state::actProfileId", this.m_profile.m_id, 0);
            t_file.p_setFloat("state::firstRun", this.m_firstRun, 0);
            t_file.p_setFloat("state::gameWasRated", this.m_gameWasRated, 0);
            t_file.p_setFloat("state::rateScreenShowCount", this.m_rateScreenShowCount, 0);
            t_file.p_setFloat("state::lastGlobalPlayTime", AppGlobals.g_control.globalPlayTime, 0);
            t_file.p_setFloat("state::newsletterDontShow", this.m_newsletterDontShow, 0);
            t_file.p_setFloat("state::newsletterSinged", this.m_newsletterSinged, 0);
            t_file.p_setFloat("state::newsletterTimestamp", this.m_newsletterTimestamp, 0);
            t_file.p_setFloat("state::newsletterDisplayCount", this.m_newsletterDisplayCount, 0);
            int t_i = 1;
            c_Enumerator5 t_enumerator = this.m_list.p_ObjectEnumerator();
            while (t_enumerator.p_HasNext()) {
                c_TProfile t_temp = t_enumerator.p_NextObject();
                t_temp.p_Save(t_file, t_i);
                t_i++;
            }
            bb_app.g_SaveState(t_file.p_save());
            bb_MControl.g_deltaTime.p_Update2();
        }
        return 0;
    }

    /**
     * The loop bound is compared as a float, so with profilesCount 3 the slots 1 to 3 are read. A
     * profile becomes active when its id equals actProfileId. If none matches, the last loaded
     * profile is used. If nothing was loaded, a new profile with id 1 is created, but it is not
     * saved until the next p_SaveStatus.
     */
    public final int p_LoadStatus() {
        this.m_profile = null;
        this.m_list.p_Clear();
        c_TRCMFile t_file = bb_basics.g_CreateRCMFile();
        t_file.p_LoadSpec(bb_app.g_LoadState());
        for (int t_i = 1; t_i <= t_file.p_getFloat("state::profilesCount", 0, 0); t_i++) {
            // The id is passed to the constructor here because p_Load3 does not read it.
            c_TProfile t_temp = new c_TProfile().m_TProfile_new((int) t_file.p_getFloat("state::profile" + String.valueOf(t_i) + "::global::id", 0, 0));
            t_temp.p_Load3(t_file, t_i);
            if (t_temp.m_id == t_file.p_getFloat("state::actProfileId", 0, 0)) {
                this.m_profile = t_temp;
            }
            this.m_list.p_AddLast13(t_temp);
        }
        this.m_firstRun = (int) t_file.p_getFloat("state::firstRun", 0, 0);
        this.m_gameWasRated = (int) t_file.p_getFloat("state::gameWasRated", 0, 0);
        this.m_rateScreenShowCount = (int) t_file.p_getFloat("state::rateScreenShowCount", 0, 0);
        this.m_lastGlobalPlayTime = (int) t_file.p_getFloat("state::lastGlobalPlayTime", 0, 0);
        this.m_newsletterDontShow = (int) t_file.p_getFloat("state::newsletterDontShow", 0, 0);
        this.m_newsletterSinged = (int) t_file.p_getFloat("state::newsletterSinged", 0, 0);
        this.m_newsletterTimestamp = (int) t_file.p_getFloat("state::newsletterTimestamp", 0, 0);
        this.m_newsletterDisplayCount = (int) t_file.p_getFloat("state::newsletterDisplayCount", 0, 0);
        if (this.m_list.p_Count() == 0) {
            this.m_profile = new c_TProfile().m_TProfile_new(1);
            this.m_list.p_AddLast13(this.m_profile);
        } else if (this.m_profile == null) {
            this.m_profile = this.m_list.p_Last();
        }
        bb_MControl.g_deltaTime.p_Update2();
        return 0;
    }

    public final int p_ChangeProfile(c_TProfile t_selectedProfile) {
        AppGlobals.g_profileManager.m_profile = t_selectedProfile;
        p_SaveStatus();
        return 0;
    }

    public final int p_RenameProfile(c_TProfile t_selectedProfile, String t_name) {
        t_selectedProfile.m_playerName = t_name;
        p_SaveStatus();
        return 0;
    }

    /**
     * Returns 0 for an empty list.
     */
    public final int p_MaxId() {
        int t_max = 0;
        c_Enumerator5 t_enumerator = this.m_list.p_ObjectEnumerator();
        while (t_enumerator.p_HasNext()) {
            c_TProfile t_temp = t_enumerator.p_NextObject();
            if (t_temp.m_id > t_max) {
                t_max = t_temp.m_id;
            }
        }
        return t_max;
    }

    /**
     * New ids are one above the highest existing id, so gaps left by removals are not reused: with
     * ids 1 and 4 the new profile gets 5. The new profile also becomes the active one.
     */
    public final int p_CreateProfile(String t_name) {
        if (this.m_list.p_Count() < 1) {
            this.m_profile = new c_TProfile().m_TProfile_new(1);
        } else {
            this.m_profile = new c_TProfile().m_TProfile_new(p_MaxId() + 1);
        }
        this.m_profile.m_playerName = t_name;
        this.m_list.p_AddLast13(this.m_profile);
        p_SaveStatus();
        return 0;
    }

    /**
     * Does nothing unless at least two profiles exist, so the last profile is never removed. If
     * the active profile is removed, the first remaining one becomes active.
     */
    public final int p_RemoveProfile(int t_id) {
        if (this.m_list.p_Count() >= 2) {
            c_Enumerator5 t_enumerator = this.m_list.p_ObjectEnumerator();
            while (t_enumerator.p_HasNext()) {
                c_TProfile t_temp = t_enumerator.p_NextObject();
                if (t_temp.m_id == t_id) {
                    this.m_list.p_Remove6(t_temp);
                }
            }
            if (this.m_profile.m_id == t_id) {
                this.m_profile = this.m_list.p_First();
            }
            p_SaveStatus();
        }
        return 0;
    }
}
