/*
 * One node of the settings tree: an id, child groups, entries and, while parsing, the position
 * after its closing brace. Lookups by id compare upper-cased ids and return the first match or
 * null. The setters reuse an existing entry or append a new one whose type is fixed when it is
 * created. p_save2 writes the node and its children recursively in the brace format that
 * c_TRCMFile.p_readAll reads back.
 */
package com.galdatix.mysteryriddles;

class c_TRCMGroup
{
    String m__id = "";
    c_List11 m__listaGrup = null;
    c_List12 m__listaWpisow = null;
    /**
     * Set by c_TRCMFile.p_readAll to the index just past this group's closing brace within the
     * text it was parsed from; it stays 0 if no brace was found.
     */
    int m__pos = 0;
    
    public final c_TRCMGroup m_TRCMGroup_new()
    {
        this.m__id = "";
        this.m__listaGrup = new c_List11().m_List_new();
        this.m__listaWpisow = new c_List12().m_List_new();
        return this;
    }
    // Case-insensitive lookup of a child group
    public final c_TRCMGroup p_getGroup2(String id)
    {
        String uppId = bb_functions.g_Upper(id);
        c_Enumerator3 it = this.m__listaGrup.p_ObjectEnumerator();
        while (it.p_HasNext())
        {
            final c_TRCMGroup g = it.p_NextObject();
            if (bb_functions.g_Upper(g.m__id).compareTo(uppId) == 0)
            {
                return g;
            }
        }
        return null;
    }
    // Case-insensitive lookup of an entry
    public final c_TRCMEntry p_getEntry(String id)
    {
        String uppId = bb_functions.g_Upper(id);
        c_Enumerator4 it = this.m__listaWpisow.p_ObjectEnumerator();
        while (it.p_HasNext())
        {
            c_TRCMEntry e = it.p_NextObject();
            if (bb_functions.g_Upper(e.m__id).compareTo(uppId) == 0)
            {
                return e;
            }
        }
        return null;
    }
    /**
     * Appends without checking for an existing id; the set methods call p_getEntry first, which
     * keeps ids unique there.
     */
    public final c_TRCMEntry p__addEntry(String id, String v, int subId)
    {
        c_TRCMEntry e = new c_TRCMEntry().m_TRCMEntry_new();
        e.m__id = id;
        e.p_setValue(v, subId);
        this.m__listaWpisow.p_AddLast12(e);
        return e;
    }
    public final int p_setFloatEntry(String id, float v, int subId)
    {
        c_TRCMEntry e = p_getEntry(id);
        if (e == null)
        {
            // The float is stored as text, so 2.5f becomes "2.5". The type is set only on a new
            // entry, so an existing entry keeps its type.
            e = p__addEntry(id, String.valueOf(v), subId);
            e.m__type = bb_basics.g__RCM_number;
        }
        else
        {
            e.p_setValue(String.valueOf(v), subId);
        }
        return 0;
    }
    public final int p_setStringEntry(String id, String v, int subId)
    {
        c_TRCMEntry e = p_getEntry(id);
        if (e == null)
        {
            e = p__addEntry(id, v, subId);
            e.m__type = bb_basics.g__RCM_string;
        }
        else
        {
            e.p_setValue(v, subId);
        }
        return 0;
    }
    public final String p_save2(String tabs)
    {
        c_StringStack st = (new c_StringStack()).m_StringStack_new2();
        // The root has an empty id and is written without a header or braces. Example: group "A"
        // with one entry and tabs "" gives "A {", a tab-indented entry line, then "}" and a blank
        // line.
        if (this.m__id.length() != 0)
        {
            st.p_Push13(tabs);
            st.p_Push13(this.m__id);
            st.p_Push13(" {\n");
        }
        // A group with no entries writes a blank line after its header.
        if (this.m__listaWpisow.p_Count() == 0)
        {
            st.p_Push13("\n");
        }
        c_Enumerator4 it = this.m__listaWpisow.p_ObjectEnumerator();
        while (it.p_HasNext())
        {
            c_TRCMEntry e = it.p_NextObject();
            st.p_Push13(tabs);
            st.p_Push13("\t");
            st.p_Push13(e.p_toTxt());
            st.p_Push13("\n");
        }
        c_Enumerator3 it2 = this.m__listaGrup.p_ObjectEnumerator();
        while (it2.p_HasNext())
        {
            final c_TRCMGroup g = it2.p_NextObject();
            // Children are indented one tab deeper than this group, the same depth as its own
            // entries.
            st.p_Push13(g.p_save2(tabs + "\t"));
        }
        if (this.m__id.length() != 0)
        {
            st.p_Push13(tabs);
            st.p_Push13("}\n\n");
        }
        return st.p_Join("");
    }
    public final int p_showGroup(String name)
    {
        return 0;
    }
}
