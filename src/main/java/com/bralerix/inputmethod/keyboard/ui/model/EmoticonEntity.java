package com.bralerix.inputmethod.keyboard.ui.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An emoji pack: a bundled one (isResData, preview resId) or one of the theme server
 * (preview imgUrl). type 1 marks a pack the user has added.
 */
public final class EmoticonEntity implements Serializable {
    public String title;
    public String imgUrl;
    public ArrayList<String> emoticons;
    public boolean isResData;
    public int resId;
    public int type;
}
