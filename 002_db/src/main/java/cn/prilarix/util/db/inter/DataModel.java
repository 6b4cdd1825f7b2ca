/*
 * Empty marker type that bounds the model parameter of the query and persist actions.
 */
package cn.prilarix.util.db.inter;

public interface DataModel {
}
