/*
 * Wraps a level entity getter so that iterating it leaves out entities flagged by
 * SuperServerRemoveData.isDeath. While filtering, it also removes each flagged entity from the
 * lookup's two maps, keyed by m_19879_ and by m_20148_. The copy constructor reuses an existing
 * getter's lookup and section storage and then passes that getter to FieldUtil.copyFields. Each
 * call to m_142273_ builds a fresh list and returns it as a read-only Iterable.
 */
package ixvitec.astralrail_cube.common.acminecraft.server;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityLookup;
import net.minecraft.world.level.entity.EntitySectionStorage;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.entity.LevelEntityGetterAdapter;

import ixvitec.astralrail_cube.server.SuperServerRemoveData;
import ixvitec.astralrail_cube.util.FieldUtil;

public class ACServerEntityGetter<T extends EntityAccess> extends LevelEntityGetterAdapter<T> {

    public ACServerEntityGetter(EntityLookup<T> pEntityLookup, EntitySectionStorage<T> pSectionStorage) {
        super(pEntityLookup, pSectionStorage);
    }

    public ACServerEntityGetter(LevelEntityGetter<T> old) {
        // The old getter must be a LevelEntityGetterAdapter, or the casts throw ClassCastException
        // before anything is copied.
        super(((LevelEntityGetterAdapter<T>) old).f_156940_, ((LevelEntityGetterAdapter<T>) old).f_156941_);
        FieldUtil.copyFields(old, this);
    }

    @Override
    public Iterable<T> m_142273_() {
        List<T> now = new ArrayList<>();
        try {
            // Live entities are collected, and flagged ones are dropped from both lookup maps
            // during the same pass.
            super.m_142273_().forEach(entity -> {if (!SuperServerRemoveData.isDeath(entity)) now.add(entity); else {
                this.f_156940_.f_156807_.remove(entity.m_19879_());
                this.f_156940_.f_156808_.remove(entity.m_20148_());
            }});
        } catch (Exception ignored) {}
        return Iterables.unmodifiableIterable(now);
    }
}
