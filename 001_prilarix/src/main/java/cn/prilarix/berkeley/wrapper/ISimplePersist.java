package cn.prilarix.berkeley.wrapper;

/**
 * 封装单一对象的增删改查
 */
public interface ISimplePersist<DATA> {

    /**
     * 保存数据
     *
     * @param objStr 数据 KEY
     * @param obj 数据
     */
    boolean persist(String objStr, DATA obj);

    /**
     * 获取数据
     *
     * @param objKey 数据 KEY
     */
    DATA getValue(String objKey);

    /**
     * 删除数据
     *
     * @param objKey 数据 KEY
     */
    boolean delete(String objKey);

    /**
     * 更新数据
     *
     * @param objStr 数据 KEY
     * @param obj 数据
     */
    boolean update(String objStr, DATA obj);
}
