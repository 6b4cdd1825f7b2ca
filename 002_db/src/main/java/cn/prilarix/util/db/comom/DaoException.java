package cn.prilarix.util.db.comom;

/**
 * DataControl 各方法抛出的数据访问异常
 */
public class DaoException extends Exception {
}
