/*
 * Dagger members injector for ProfilePresenterImpl. On each injectMembers call it takes a value
 * from each provider and assigns userRepo and preferenceRepo; whether those values are shared
 * depends on the providers' scopes. create only wraps the two providers.
 */
package com.by.butter.camera.user.detail;

import app.di.SettingsStore;
import app.di.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenterImpl_MembersInjector implements MembersInjector<ProfilePresenterImpl> {
  public final Provider<UserRepository> listProvider;
  public final Provider<SettingsStore> configProvider;

  public ProfilePresenterImpl_MembersInjector(Provider<UserRepository> listProvider, Provider<SettingsStore> configProvider) {
    this.listProvider = listProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<ProfilePresenterImpl> create(Provider<UserRepository> listProvider, Provider<SettingsStore> configProvider) {
    return new ProfilePresenterImpl_MembersInjector(listProvider, configProvider);
  }

  @Override
  public void injectMembers(ProfilePresenterImpl instance) {
    // A null instance is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.userRepo = listProvider.get();
      instance.preferenceRepo = configProvider.get();
    }
  }
}
