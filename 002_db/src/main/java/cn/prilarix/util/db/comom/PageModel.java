package cn.prilarix.util.db.comom;

/**
 * DataControl.getPage 返回的分页信息
 */
public class PageModel {
}
