/*
 * Sends every read, save, update, delete and drop to the single handle in ChimelongApp.dbUtils, so
 * all callers share one mapping of classes to tables, and that field must be set before any call.
 * Each method passes its arguments through unchanged. On a DbException, the boolean methods give
 * false, the single-entity lookups and findAll(Class) give null, and the Selector and
 * DbModelSelector queries give an empty list. The void methods give the caller no signal of
 * failure, and exceptions other than DbException still propagate.
 */
package com.zenlator.changlong.db;

import com.zenlator.changlong.ChimelongApp;
import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Static wrappers over the shared DbUtils instance ChimelongApp.dbUtils; every DbException is printed
 * and swallowed, so callers see only a boolean, null or empty result.
 */
public class DBUtilsHelper {

	/**
	 * Each entity in the list has only the columns named in propertyNames written.
	 */
	public static <T> void UpdateAll(List<T> entitys,String... propertyNames) {
		try {
			ChimelongApp.dbUtils.updateAll(entitys, propertyNames);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the entity's runtime class, so a subclass instance drops the subclass table. A null
	 * entity throws NullPointerException, which the DbException handler does not catch.
	 */
	public static<T>  boolean dropTable(T entity) {
		try {
			ChimelongApp.dbUtils.dropTable(entity.getClass());
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Gives null rather than an empty list when the query fails, so callers must null-check.
	 */
	public static  <T> List<T> findAll(Class<T> clazz) {
		try {
			return ChimelongApp.dbUtils.findAll(clazz);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * The cast to T is unchecked, so a T that does not match the selector's table shows up as
	 * ClassCastException at the caller's assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	public static<T> T getEntityBySelector(Selector selector) {
		try {
			return (T) ChimelongApp.dbUtils.findFirst(selector);

		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static <T> T getEntityFirst(Class<T> clazz) {
		try {
			return ChimelongApp.dbUtils.findFirst(clazz);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Deletes all rows of the table but keeps the table. True only means no exception was thrown.
	 */
	public static<T> boolean removeAll(Class<T> clazz) {
		try {
			ChimelongApp.dbUtils.deleteAll(clazz);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static<T> boolean removeEntity(T entity) {
		try {
			ChimelongApp.dbUtils.delete(entity);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	public static<T> void saveAll(List<T> entitys) {
		try {
			ChimelongApp.dbUtils.saveAll(entitys);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static<T> void saveEntity(T entity) {
		try {
			ChimelongApp.dbUtils.save(entity);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public static<T>  boolean saveEntityByFlag(T entity) {
		try {
			ChimelongApp.dbUtils.save(entity);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return false;
	}
	
	public static <T> boolean updateEntity(T entity) {
		boolean flag=false;
		try {
			ChimelongApp.dbUtils.update(entity);
			flag=true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	
	
	
	/**
	 * result starts as an empty list but is replaced by whatever findAll returns, so callers see
	 * that empty list only when the query throws.
	 */
	public static<T> List<T> findAll(Selector selector) {
		List<T> result = new ArrayList<T>();

		try {
			result = ChimelongApp.dbUtils.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	@SuppressWarnings("unchecked")
	public static  <T> T getEntityFirst(Selector selector) {
		try {
			return (T) ChimelongApp.dbUtils.findFirst(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	public static<T> boolean removeAll(Class<T> clazz,  WhereBuilder whereBuilder) {
		try {
			ChimelongApp.dbUtils.delete(clazz, whereBuilder);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}

		return false;
	}
	
	public static<T>  void updateEntity(T entity, WhereBuilder whereBuilder, String... propertyNames) {
		try {
			ChimelongApp.dbUtils.update(entity, whereBuilder, propertyNames);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public static List<DbModel> findAll(DbModelSelector selector) {
		List<DbModel> result = new ArrayList<DbModel>();

		try {
			result = ChimelongApp.dbUtils.findDbModelAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	
}
