package com.landelin.database.dao;

import com.landelin.database.entity.PersonalInfoEntity;

import java.util.concurrent.Callable;

class InsertPersonalInfoCallable implements Callable<Long> {
  public final PersonalInfoDao_Impl daoImpl;

  public final PersonalInfoEntity entity;

  public InsertPersonalInfoCallable(final PersonalInfoDao_Impl daoImpl,
      final PersonalInfoEntity entity) {
    this.daoImpl = daoImpl;
    this.entity = entity;
  }

  /**
   * r() is reached only if the insert returns normally. g() is in finally, so it runs on both the
   * success and the failure path.
   */
  @Override
  public Long call() {
    daoImpl.database.c();
    try {
      final Long _result = daoImpl.insertAdapter.g(entity);
      daoImpl.database.r();
      return _result;
    } finally {
      daoImpl.database.g();
    }
  }
}
