/*
 * Maps a model to String-keyed parameter values used when persisting it.
 */
package cn.prilarix.util.db.inter;

import java.util.Map;

public interface PersistAction<Model extends DataModel>{
    Map<String,Object> persistParamValues(Model dataModel) throws Exception;
}
