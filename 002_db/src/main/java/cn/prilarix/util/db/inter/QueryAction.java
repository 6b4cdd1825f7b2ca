/*
 * Builds one model from a ResultSet row, mapping query results to models.
 */
package cn.prilarix.util.db.inter;

import java.sql.ResultSet;

public interface  QueryAction<Model extends DataModel> {
    Model wrapperItem(ResultSet rs)throws Exception;
}
