/*
 * Declares special-section operations: downloading content by code, listing and lookup by id,
 * create, delete, bulk save, and counts of all sections and of opened ones.
 */
package com.bratezo.wol.client.android.data.service;

import com.bratezo.wol.client.android.domain.entity.SpecialSectionMO;

import java.util.Collection;
import java.util.List;

public interface SpecialSectionService {

  void downloadSpecialSectionContent(String code);

  List<SpecialSectionMO> getSpecialSections();

  SpecialSectionMO getSpecialSectionById(final String id);

  void create(SpecialSectionMO specialSectionsMO);

  void delete(SpecialSectionMO specialSectionsMO);

  void createOrUpdate(Collection<SpecialSectionMO> specialSectionsMO);

  long count();

  boolean hasSpecialSections();

  long getOpenedSpecialSectionsCount();

}
