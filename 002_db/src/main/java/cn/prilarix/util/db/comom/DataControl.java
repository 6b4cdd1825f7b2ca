/*
 * Declares a SQL access contract covering plain queries and updates, batch execution, a
 * prepared-statement sequence and paged queries, with every method reporting failure through
 * DaoException.
 */
package cn.prilarix.util.db.comom;

import java.sql.ResultSet;
import java.util.List;

public interface DataControl {
    //select
    ResultSet query(String sql) throws DaoException;
    //insert delete update
    boolean update(String sql) throws DaoException;
    //多个
    boolean executeBatch(List<String> sqls)throws DaoException;
    //1个
    boolean execute(String sql) throws DaoException;
    //静态查询
    void preparedExeDB(String sql) throws DaoException;
    //执行statement.executeQuery();
    ResultSet queryPreparedDB() throws DaoException;
    //执行statement.executeUpdate();
    boolean excPreparedDB() throws DaoException;
    //查询并带有分页信息

    ResultSet queryByPage(String sql,int pageIndex, int pageSize) throws DaoException;
    //获取分页信息
    PageModel getPage()throws DaoException;
}
