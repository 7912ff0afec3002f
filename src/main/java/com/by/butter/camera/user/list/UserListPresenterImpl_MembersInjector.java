/*
 * Dagger members injector for UserListPresenterImpl. Each injectMembers call takes a value from
 * the provider and assigns it to userRepo, and a null instance throws NullPointerException before
 * the provider is queried.
 */
package com.by.butter.camera.user.list;

import app.di.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserListPresenterImpl_MembersInjector implements MembersInjector<UserListPresenterImpl> {
  public final Provider<UserRepository> listProvider;

  public UserListPresenterImpl_MembersInjector(Provider<UserRepository> listProvider) {
    this.listProvider = listProvider;
  }

  public static MembersInjector<UserListPresenterImpl> create(Provider<UserRepository> listProvider) {
    return new UserListPresenterImpl_MembersInjector(listProvider);
  }

  @Override
  public void injectMembers(UserListPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.userRepo = listProvider.get();
    }
  }
}
