package cn.prilarix.berkeley.wrapper;

/**
 * Untyped variant of ISimplePersist: values go in as Object, and the caller names the type when
 * reading back.
 */
public interface IObjectPersist {

    /**
     * 保存对象
     *
     * @param objStr 数据 KEY
     * @param obj 对象
     */
    boolean persist(String objStr, Object obj);

    /**
     * 通过主键和类型获取对象
     *
     * @param objKey 主键(唯一ID)
     * @param type 对象类型
     * @return 对象
     */
    Object getValue(String objKey, Class type);

    /**
     * 删除对象
     *
     * @param objKey 主键(唯一ID)
     */
    boolean delete(String objKey);

    /**
     * 更新对象
     *
     * @param objStr 数据 KEY
     * @param obj 对象
     */
    boolean update(String objStr, Object obj);
}
