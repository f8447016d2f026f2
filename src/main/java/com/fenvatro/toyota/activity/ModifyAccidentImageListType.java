/*
 * Gson type token for List<ImageInfo>; subclassing lets the generic list type survive erasure and
 * be read at runtime.
 */
package com.fenvatro.toyota.activity;

import com.fenvatro.toyota.entity.ImageInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ModifyAccidentImageListType extends TypeToken<List<ImageInfo>> {
    final ModifyAccidentActivity activity;
    
    ModifyAccidentImageListType(ModifyAccidentActivity activity) {
        this.activity = activity;
    }
}
