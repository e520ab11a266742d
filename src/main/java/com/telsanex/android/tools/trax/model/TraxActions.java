/*
 * Batch wrapper; Gson writes the list under user_actions as the body the dispatcher posts.
 */
package com.telsanex.android.tools.trax.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TraxActions
{
    @SerializedName("user_actions")
    public List<Trax> traxList;

    public TraxActions()
    {
        traxList = new ArrayList<>();
    }
}
