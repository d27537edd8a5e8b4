/*
 * Keeps a monster's health value ("sera") and god-time behind stack-based caller checks and
 * one-use signed commands. A trusted caller gets a Command from _sealSera or _sealGodTime and
 * passes it to an _adjustment method. That method resolves the transition from the call stack
 * again, checks kind, age and stamp, marks the command used, and writes only on the server side. A
 * sera write builds a StateFrame holding the value, the previous and simulated values, the
 * transition, two stamps and two payloads. It stores the frame through relay method handles,
 * mirrors the payloads into the entity's DATA_STRING_SERA_ID and DATA_ARRAY_SERA_ID fields, checks
 * the result, and rolls back to the previous frame if any check fails. The static initializer must
 * finish before any helper runs, because the helpers read the values it publishes.
 */
package ixvitec.astralrail_cube.util.entity;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;
import java.security.CodeSource;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;

import ixvitec.astralrail_cube.common.payload.encode.SeraViewPayloadEncoder;
import ixvitec.astralrail_cube.common.view.sync.SeraViewSync;
import ixvitec.astralrail_cube.common.bits.convert.SeraHealthBitsConverter;
import ixvitec.astralrail_cube.common.command.timeout.SeraCommandTimeout;
import ixvitec.astralrail_cube.common.stamp.simulation.SeraSimulationStamp;
import ixvitec.astralrail_cube.common.array.write.SeraArrayFieldWriter;
import ixvitec.astralrail_cube.common.godtime.write.SeraGodTimeWriter;
import ixvitec.astralrail_cube.common.entities.BaseMonster;
import ixvitec.astralrail_cube.common.array.mask.SeraArrayFieldMask;
import ixvitec.astralrail_cube.common.payload.nonce.SeraPayloadNonce;
import ixvitec.astralrail_cube.common.bits.positive.SeraPositiveBits;
import ixvitec.astralrail_cube.common.payload.decode.SeraArrayPayloadDecoder;
import ixvitec.astralrail_cube.common.health.constants.SeraHealthConstants;
import ixvitec.astralrail_cube.common.transition.resolve.SeraTransitionResolver;
import ixvitec.astralrail_cube.common.runtime.holder.SeraRuntimeHolder;
import ixvitec.astralrail_cube.common.state.check.SeraStateCheck;
import ixvitec.astralrail_cube.common.payload.sync.SeraSyncedPayloadReader;
import ixvitec.astralrail_cube.common.access.trusted.SeraTrustedCallers;
import ixvitec.astralrail_cube.common.health.read.SeraHealthReader;
import ixvitec.astralrail_cube.common.client.fallback.SeraClientFallback;
import ixvitec.astralrail_cube.common.stack.walker.SeraStackWalkerHolder;
import ixvitec.astralrail_cube.common.bits.sanitize.SeraBitsSanitizer;
import ixvitec.astralrail_cube.common.payload.verify.SeraHealthStringVerifier;
import ixvitec.astralrail_cube.common.godtime.read.SeraGodTimeReader;
import ixvitec.astralrail_cube.common.hash.mix32.SeraMix32;
import ixvitec.astralrail_cube.common.stamp.death.SeraDeathPermit;
import ixvitec.astralrail_cube.common.array.slots.SeraArraySlots;
import ixvitec.astralrail_cube.common.side.check.SeraSideCheck;
import ixvitec.astralrail_cube.common.array.material.SeraArrayMaterial;
import ixvitec.astralrail_cube.common.relay.remove.SeraRelayRemover;
import ixvitec.astralrail_cube.common.command.nonce.SeraCommandNonce;
import ixvitec.astralrail_cube.common.array.read.SeraArrayFieldReader;
import ixvitec.astralrail_cube.common.transition.simulate.SeraTransitionSimulator;
import ixvitec.astralrail_cube.common.bits.defaults.SeraDefaultBits;
import ixvitec.astralrail_cube.common.payload.compare.SeraPayloadCompare;
import ixvitec.astralrail_cube.common.relay.read.SeraRelayReader;
import ixvitec.astralrail_cube.common.hash.mix64.SeraMix64;
import ixvitec.astralrail_cube.common.relay.holder.SeraRelayHolder;
import ixvitec.astralrail_cube.common.health.positive.SeraPositiveHealth;
import ixvitec.astralrail_cube.common.relay.write.SeraRelayWriter;
import ixvitec.astralrail_cube.common.command.expiry.SeraCommandExpiry;
import ixvitec.astralrail_cube.common.view.refresh.SeraViewRefresher;
import ixvitec.astralrail_cube.common.health.material.SeraHealthMaterial;
import ixvitec.astralrail_cube.util.ClassUtil;
import ixvitec.astralrail_cube.util.jave.SeraCipher;

/**
 * Static-only facade: each underscore-prefixed public method delegates to a private
 * implementation, and the public methods at the end expose access checks and the relay and runtime
 * handles.
 */
public final class MonsterManager {
    // Shared state is published into holder classes that the helpers read from.
    static {
        // Raw bits of positive zero, which are 0; isValidDeathPermit compares whole bit patterns,
        // so a value of -0.0F (bits 0x80000000) does not count as zero health there.
        SeraHealthConstants.defaultHealthBits = Float.floatToRawIntBits(0.0F);
        // The lifetime is kept in nanoseconds because each Command records its creation time with
        // System.nanoTime.
        SeraCommandTimeout.commandTtlNanos = TimeUnit.SECONDS.toNanos(5L);
        // The per-monster frame store is reached only through these handles; loadStateFrame and
        // the client-bits methods cast this holder field back to RelayHandles.
        SeraRelayHolder.relayHandles = createRelayHandles();
        SeraRuntimeHolder.runtimeHandles = createRuntimeHandles();
        // RETAIN_CLASS_REFERENCE is required because trustedAccess and currentTransition call
        // getDeclaringClass on frames, which StackWalker refuses without this option.
        SeraStackWalkerHolder.walker = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);
        // These binary class names are matched against Class.getName in isTrustedMutationCaller;
        // besides BaseMonster, only these classes may mutate, and they must still pass the
        // code-source check.
        SeraTrustedCallers.knownKeys = Set.of(
                "ixvitec.astralrail_cube.common.items.creative.HealStick",
                "ixvitec.astralrail_cube.common.items.creative.KillStick",
                "ixvitec.astralrail_cube.common.entities.normal.TestPlayer",
                "ixvitec.astralrail_cube.util.entity.EntityActuallyHurt");
    }

    private MonsterManager() {
        // Throwing here also stops instantiation through reflection.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null when the caller may not mutate or no transition resolves for kind 1; otherwise
     * it returns a one-use Command for _adjustmentSera or _adjustmentSeraIgnoreGodTime.
     */
    public static Object _sealSera(int valueBits, Object marker) {
        return createCommand(1, valueBits);
    }

    /**
     * Same as _sealSera but with kind 2, so only _adjustmentGodTime will accept the result.
     */
    public static Object _sealGodTime(int time, Object marker) {
        return createCommand(2, time);
    }

    /**
     * The command is accepted only if currentTransition(2) at this call equals the transition
     * sealed into it, so sealing and applying must come from frames that classify the same way.
     */
    public static void _adjustmentGodTime(Object monster, Object command) {
        applyGodTimeCommand(monster, command);
    }

    public static float _obtainSera(Object monster) {
        return healthOf(monster);
    }

    public static boolean _isSeraAlive(Object monster) {
        // Passes 1 to the sign-bit check; _isSeraDeadOrDying passes 0 for the opposite outcome.
        return checkSeraState(monster, 1);
    }

    public static boolean _isSeraDeadOrDying(Object monster) {
        return checkSeraState(monster, 0);
    }

    public static void _syncSeraView(Object monster) {
        syncSeraView(monster);
    }

    public static int _hasGodTime(Object monster) {
        return godTimeOf(monster);
    }

    /**
     * Unlike _adjustmentSeraIgnoreGodTime, this refuses to write while god time is positive and
     * sets 60 ticks of god time after a successful write.
     */
    public static void _adjustmentSera(Object monster, Object command) {
        applySeraCommand(monster, command);
    }

    public static void _adjustmentSeraIgnoreGodTime(Object monster, Object command) {
        applySeraCommandKeepGodTime(monster, command);
    }

    public static void _discardSeraState(Object monster) {
        // Objects that are not BaseMonster are ignored. The synced entity fields are left as they
        // are; only the relay-held state is dropped.
        if (!trustedMutationAccess()) {
            return;
        }
        // On the server the stored StateFrame is removed; on any other side the cached client bits
        // are removed instead.
        if (monster instanceof BaseMonster && isAuthoritative((BaseMonster)monster)) {
            removeStateFrame((BaseMonster)monster);
            return;
        }
        if (monster instanceof BaseMonster) {
            removeClientBits((BaseMonster)monster);
        }
    }

    /**
     * The kind is 1 for sera values and 2 for god time; readCommand later rejects a command whose
     * kind does not match the method using it.
     */
    private static Object createCommand(int kind, int value) {
        if (!trustedMutationAccess()) {
            return null;
        }
        // The transition comes from the first frame outside this class, so the code that called
        // _sealSera or _sealGodTime decides it; 0 means no frame was classified and no command is
        // made.
        int transition = currentTransition(kind);
        if (transition == 0) {
            return null;
        }
        long nonce = nextCommandNonce(kind, value, transition);
        long createdAtNanos = System.nanoTime();
        // The stamp covers every field, including the creation time, so changing any of them makes
        // readCommand's recomputation disagree.
        long stamp = commandStamp(kind, value, transition, nonce, createdAtNanos);
        return new Command(kind, value, transition, nonce, createdAtNanos, stamp);
    }

    // A command is accepted only once, before it expires, and only with an intact stamp.
    private static Command readCommand(Object command, int expectedKind, int expectedTransition) {
        if (!(command instanceof Command)) {
            return null;
        }
        Command sealed = (Command)command;
        if (sealed.kind != expectedKind) {
            return null;
        }
        // A zero expected transition means the current caller was not classified, and this is
        // rejected even if the command itself holds 0.
        if (expectedTransition == 0 || sealed.transition != expectedTransition) {
            return null;
        }
        if (isCommandExpired(sealed.createdAtNanos)) {
            return null;
        }
        // The stamp is recomputed through the runtime authenticate handle from the stored fields
        // rather than trusted as carried.
        if (sealed.stamp != commandStamp(sealed.kind, sealed.value, sealed.transition, sealed.nonce, sealed.createdAtNanos)) {
            return null;
        }
        if (!sealed.used.compareAndSet(false, true)) {
            return null;
        }
        return sealed;
    }

    private static void applyGodTimeCommand(Object monster, Object command) {
        if (!trustedMutationAccess()) {
            return;
        }
        // Access and side are checked before readCommand, so a command passed in from an untrusted
        // caller or on the client side is not consumed.
        if (!(monster instanceof BaseMonster) || !isAuthoritative((BaseMonster)monster)) {
            return;
        }
        Command sealed = readCommand(command, 2, currentTransition(2));
        if (sealed == null) {
            return;
        }
        // The sealed value is written as god-time ticks with no range check here.
        setGodTime((BaseMonster)monster, sealed.value);
    }

    private static float healthOf(Object monster) {
        return SeraHealthReader.readHealth(monster);
    }

    private static boolean checkSeraState(Object monster, int state) {
        return SeraStateCheck.matchesSignBit(monster, state);
    }

    private static int godTimeOf(Object monster) {
        return SeraGodTimeReader.getGodTime(monster);
    }

    private static void applySeraCommand(Object monster, Object command) {
        if (!trustedMutationAccess()) {
            return;
        }
        if (!(monster instanceof BaseMonster) || !isAuthoritative((BaseMonster)monster)) {
            return;
        }
        Command sealed = readCommand(command, 1, currentTransition(1));
        if (sealed == null) {
            return;
        }
        // The command is already consumed by readCommand at this point. With positive god time,
        // for example 10, the && short-circuits, writeSeraBits is never called, and the command is
        // spent with no effect.
        if (godTimeOf(monster) <= 0 && writeSeraBits((BaseMonster)monster, sealed.value, sealed.transition)) {
            setGodTime((BaseMonster)monster, 60);
        }
    }

    private static void applySeraCommandKeepGodTime(Object monster, Object command) {
        if (!trustedMutationAccess()) {
            return;
        }
        if (!(monster instanceof BaseMonster) || !isAuthoritative((BaseMonster)monster)) {
            return;
        }
        Command sealed = readCommand(command, 1, currentTransition(1));
        if (sealed == null) {
            return;
        }
        // The write result is ignored and god time is neither checked nor changed.
        writeSeraBits((BaseMonster)monster, sealed.value, sealed.transition);
    }

    private static void syncSeraView(Object monster) {
        SeraViewSync.syncView(monster);
    }

    /**
     * Returns float bits through one of three paths. An untrusted caller gets the default bits and
     * touches no state. The client side decodes the synced fields. The server side trusts only a
     * stored frame that still validates, and otherwise rebuilds one from the default.
     */
    private static int readSeraBits(BaseMonster monster) {
        if (!trustedAccess()) {
            return defaultSeraBits(monster);
        }
        if (!isAuthoritative(monster)) {
            CompoundTag arrayPayload = (CompoundTag)monster.f_19804_.m_135370_(BaseMonster.DATA_ARRAY_SERA_ID);
            String stringPayload = (String)monster.f_19804_.m_135370_(BaseMonster.DATA_STRING_SERA_ID);
            // A null result from the synced-payload reader selects the client fallback value;
            // either way the view is refreshed with the bits returned.
            Integer syncedBits = readSyncedSeraBits(monster, arrayPayload, stringPayload);
            int viewBits = syncedBits != null ? syncedBits : clientFallbackSeraBits(monster);
            refreshSeraView(monster, viewBits);
            return viewBits;
        }
        StateFrame state = loadStateFrame(monster);
        // A valid frame whose synced fields have drifted is re-synced by
        // validateAndRepairAuthoritativeState before its value is returned.
        if (state != null && validateAndRepairAuthoritativeState(monster, state)) {
            return state.valueBits();
        }
        if (state != null) {
            // An invalid frame is dropped before reinitialising, so writeSeraBits below starts
            // from the default instead of a broken previous state.
            removeStateFrame(monster);
        }
        int initialBits = sanitizeSeraBits(monster, defaultSeraBits(monster));
        // Reading can therefore write: a mutation-trusted reader stores a fresh frame under
        // transition 5. Any other reader only refreshes the view, and the return value ignores
        // whether the write succeeded.
        if (trustedMutationAccess()) {
            writeSeraBits(monster, initialBits, 5);
        } else {
            refreshSeraView(monster, initialBits);
        }
        return initialBits;
    }

    /**
     * Writes happen only on the server for mutation-trusted callers, and the method returns true
     * only when the new frame is stored, mirrored into the synced fields and re-validated. Any
     * failure after loading restores the previous valid frame, or clears the state if there is
     * none.
     */
    private static boolean writeSeraBits(BaseMonster monster, int valueBits, int transition) {
        if (!trustedMutationAccess()) {
            return false;
        }
        if (!isAuthoritative(monster)) {
            return false;
        }
        StateFrame previousState = loadStateFrame(monster);
        // An existing frame that fails validation is discarded, so the previous value used below
        // falls back to the default instead of coming from a damaged frame.
        if (previousState != null && !isValidHealthState(monster, previousState)) {
            removeStateFrame(monster);
            previousState = null;
        }
        int safeBits = sanitizeSeraBits(monster, valueBits);
        // The previous value is the previous frame's simulated value, not its valueBits;
        // isValidSimulation requires the two to be equal for a valid frame anyway.
        int previousValueBits = previousState != null ? previousState.simulatedValueBits() : defaultSeraBits(monster);
        int simulatedValueBits = simulateSeraTransition(monster, previousValueBits, transition, safeBits);
        // The simulator must reproduce the sanitized target from the previous value under this
        // transition; if it yields anything else, the write is refused.
        if (simulatedValueBits != safeBits) {
            restorePreviousState(monster, previousState);
            return false;
        }
        // The order matters: the string payload is derived from the view payload, and both stamps
        // cover both payloads, so they must be computed last.
        CompoundTag viewPayload = encodeSeraViewPayload(monster, safeBits);
        String stringPayload = encodeHealthStringHash(monster, safeBits, viewPayload);
        long simulationStamp = simulationStamp(monster, previousValueBits, simulatedValueBits, transition, stringPayload, viewPayload);
        // This timestamp is kept in the frame so isValidDeathPermit can recompute the permit later
        // over the same inputs.
        long issuedAtNanos = System.nanoTime();
        long deathPermit = deathPermitStamp(monster, previousValueBits, simulatedValueBits, transition, issuedAtNanos, stringPayload, viewPayload);
        StateFrame state = StateFrame.create(safeBits, previousValueBits, simulatedValueBits, transition, issuedAtNanos, simulationStamp, deathPermit, stringPayload, viewPayload);
        // The frame is stored before the synced fields are written, because validation compares
        // the stored frame against what the entity fields now hold.
        storeStateFrame(monster, state);
        writeSyncedPayload(monster, state);
        if (validateAndRepairAuthoritativeState(monster, state)) {
            return true;
        }
        restorePreviousState(monster, previousState);
        return false;
    }

    /**
     * Returns false off the server or for an invalid frame. If the entity fields differ from the
     * frame, they are rewritten once; if they still differ afterwards, it returns false. On
     * success the view is refreshed with the frame's value.
     */
    private static boolean validateAndRepairAuthoritativeState(BaseMonster monster, StateFrame state) {
        if (!isAuthoritative(monster) || !isValidHealthState(monster, state)) {
            return false;
        }
        if (!hasAuthoritativePayload(monster, state)) {
            writeSyncedPayload(monster, state);
        }
        if (!hasAuthoritativePayload(monster, state)) {
            return false;
        }
        refreshSeraView(monster, state.valueBits());
        return true;
    }

    private static boolean hasAuthoritativePayload(BaseMonster monster, StateFrame state) {
        String currentStringPayload = (String)monster.f_19804_.m_135370_(BaseMonster.DATA_STRING_SERA_ID);
        CompoundTag currentPayload = (CompoundTag)monster.f_19804_.m_135370_(BaseMonster.DATA_ARRAY_SERA_ID);
        // The frame's string is never null because ViewPayload replaces null with "", so equals
        // here cannot throw even when the entity field is null.
        return state.stringPayload().equals(currentStringPayload) && sameArrayPayload(state.viewPayload(), currentPayload);
    }

    /**
     * A previous frame is reinstated only if it still validates and its payload can be re-synced;
     * otherwise all stored state is removed and the view falls back to the default bits.
     */
    private static void restorePreviousState(BaseMonster monster, StateFrame previousState) {
        if (previousState != null && isValidHealthState(monster, previousState)) {
            storeStateFrame(monster, previousState);
            if (validateAndRepairAuthoritativeState(monster, previousState)) {
                return;
            }
        }
        removeStateFrame(monster);
        refreshSeraView(monster, defaultSeraBits(monster));
    }

    private static boolean isValidHealthState(BaseMonster monster, StateFrame state) {
        // The checks run in a fixed order: structure first so the timeline accessors are safe,
        // then the decoded array payload, the simulation, the death permit and finally the string
        // payload, all in strict mode.
        if (state == null || !state.hasStructure()) {
            return false;
        }
        Integer decodedBits = decodeSeraArrayPayload(monster, state.viewPayload(), true);
        // The null check must come first, because the comparison unboxes decodedBits.
        if (decodedBits == null || decodedBits != state.valueBits()) {
            return false;
        }
        if (!isValidSimulation(monster, state)) {
            return false;
        }
        if (!isValidDeathPermit(monster, state)) {
            return false;
        }
        return isHealthStringPayloadValid(monster, state.stringPayload(), state.valueBits(), state.viewPayload(), true);
    }

    private static void writeSyncedPayload(BaseMonster monster, StateFrame state) {
        // Both synced fields are overwritten together so hasAuthoritativePayload sees a matching
        // pair.
        monster.f_19804_.m_135381_(BaseMonster.DATA_STRING_SERA_ID, state.stringPayload());
        monster.f_19804_.m_135381_(BaseMonster.DATA_ARRAY_SERA_ID, state.viewPayload().m_6426_());
    }

    private static int sanitizeSeraBits(BaseMonster monster, int valueBits) {
        return SeraBitsSanitizer.sanitize(monster, valueBits);
    }

    private static int defaultSeraBits(BaseMonster monster) {
        return SeraDefaultBits.defaultValueBits(monster);
    }

    private static int simulateSeraTransition(BaseMonster monster, int previousValueBits, int transition, int targetBits) {
        return SeraTransitionSimulator.nextValueBits(monster, previousValueBits, transition, targetBits);
    }

    private static boolean isValidSimulation(BaseMonster monster, StateFrame state) {
        // A valid frame always has valueBits equal to simulatedValueBits, because writeSeraBits
        // refuses any write where the simulation differs from the target.
        if (state.valueBits() != state.simulatedValueBits()) {
            return false;
        }
        // The simulation is replayed from the stored previous value and transition; a frame whose
        // fields were changed without rerunning the simulator fails here or on the stamp below.
        int expectedBits = simulateSeraTransition(monster, state.previousValueBits(), state.transition(), state.valueBits());
        if (state.simulatedValueBits() != expectedBits) {
            return false;
        }
        long expectedStamp = simulationStamp(monster, state.previousValueBits(), state.simulatedValueBits(), state.transition(),
                state.stringPayload(), state.viewPayload());
        return state.simulationStamp() == expectedStamp;
    }

    // Only a zero-health state may carry a death permit, and only from transitions 2 or 3.
    private static boolean isValidDeathPermit(BaseMonster monster, StateFrame state) {
        // Any non-zero state must carry exactly 0 as its permit. For example, a frame with value
        // bits for 10.0F and permit 0 passes this step, while the same frame with any other permit
        // fails.
        if (state.valueBits() != SeraHealthConstants.defaultHealthBits) {
            return state.deathPermit() == 0L;
        }
        if (state.transition() != 2 && state.transition() != 3) {
            return false;
        }
        // The permit is recomputed over the stored issuedAtNanos, so it stays checkable after the
        // write that created it.
        return state.deathPermit() == deathPermitStamp(monster, state.previousValueBits(), state.simulatedValueBits(),
                state.transition(), state.issuedAtNanos(), state.stringPayload(), state.viewPayload());
    }

    private static long deathPermitStamp(BaseMonster monster, int previousValueBits, int simulatedValueBits, int transition, long issuedAtNanos, String stringPayload,
            CompoundTag viewPayload) {
        return SeraDeathPermit.stamp(monster, previousValueBits, simulatedValueBits, transition, issuedAtNanos, stringPayload, viewPayload);
    }

    private static long simulationStamp(BaseMonster monster, int previousValueBits, int simulatedValueBits, int transition, String stringPayload, CompoundTag viewPayload) {
        return SeraSimulationStamp.computeKey(monster, previousValueBits, simulatedValueBits, transition, stringPayload, viewPayload);
    }

    private static CompoundTag encodeSeraViewPayload(BaseMonster monster, int valueBits) {
        return SeraViewPayloadEncoder.encodeViewPayload(monster, valueBits);
    }

    private static Integer readSyncedSeraBits(BaseMonster monster, CompoundTag arrayPayload, String stringPayload) {
        return SeraSyncedPayloadReader.applyPayload(monster, arrayPayload, stringPayload);
    }

    private static int clientFallbackSeraBits(BaseMonster monster) {
        return SeraClientFallback.resolveHealth(monster);
    }

    private static String encodeHealthStringHash(BaseMonster monster, int valueBits, CompoundTag viewPayload) {
        String material = healthStringMaterial(monster, valueBits, viewPayload);
        // The "H5:" prefix is followed by the cipher output of material built from the value and
        // the view payload, which ties the string field to the array field.
        return "H5:" + SeraCipher._encrypt(material);
    }

    private static String healthStringMaterial(BaseMonster monster, int valueBits, CompoundTag viewPayload) {
        return SeraHealthMaterial.buildMaterial(monster, valueBits, viewPayload);
    }

    private static boolean isHealthStringPayloadValid(BaseMonster monster, String stringPayload, int valueBits, CompoundTag viewPayload,
            boolean strict) {
        return SeraHealthStringVerifier.verifyPayload(monster, stringPayload, valueBits, viewPayload, strict);
    }

    private static Integer decodeSeraArrayPayload(BaseMonster monster, CompoundTag payload, boolean strict) {
        return SeraArrayPayloadDecoder.decodeHealth(monster, payload, strict);
    }

    private static long nextHealthPayloadNonce(BaseMonster monster, int index) {
        return SeraPayloadNonce.monsterSeed(monster, index);
    }

    private static int[] arraySlots(int size, int seed) {
        return SeraArraySlots.slots(size, seed);
    }

    private static void writeArrayField(int[] array, int slot, int offset, int width, int value) {
        SeraArrayFieldWriter.writeField(array, slot, offset, width, value);
    }

    private static int readArrayField(int[] array, int slot, int offset, int width) {
        return SeraArrayFieldReader.unmask(array, slot, offset, width);
    }

    private static int arrayFieldMask(int slot, int offset, int seed) {
        return SeraArrayFieldMask.seedForSlot(slot, offset, seed);
    }

    private static boolean sameArrayPayload(CompoundTag expected, CompoundTag actual) {
        return SeraPayloadCompare.tagArraysEqual(expected, actual);
    }

    private static void appendArrayMaterial(StringBuilder builder, CompoundTag payload) {
        SeraArrayMaterial.appendIntArray(builder, payload);
    }

    private static void refreshSeraView(BaseMonster monster, int valueBits) {
        SeraViewRefresher.refresh(monster, valueBits);
    }

    private static int positiveBitsFromSeraBits(BaseMonster monster, int valueBits) {
        return SeraPositiveBits.positiveHealthBits(monster, valueBits);
    }

    private static float positiveHealthFromSeraBits(BaseMonster monster, int valueBits) {
        return SeraPositiveHealth.healthFromBits(monster, valueBits);
    }

    private static int positiveHealthToSeraBits(float health) {
        return SeraHealthBitsConverter.toNegatedBits(health);
    }

    private static boolean isAuthoritative(BaseMonster monster) {
        // Here, "authoritative" means whatever SeraSideCheck reports as the server side; every
        // mutation path in this class requires it.
        return SeraSideCheck.isServerSide(monster);
    }

    /**
     * Instantiates EntityStateRelay in this package through ClassUtil and binds six of its
     * methods. The handles are passed in the positional order of RelayHandles' constructor: the
     * first three fill the server read, write and remove fields, and the last three fill the
     * client ones.
     */
    private static RelayHandles createRelayHandles() {
        ClassUtil classUtil = ClassUtil.getInstance();
        Object relay = classUtil.newHiddenPackageInstance(MonsterManager.class.getPackageName() + ".EntityStateRelay",
                MonsterManager.class);
        return new RelayHandles(
                classUtil.bindHiddenVirtual(relay, "a", MethodType.methodType(Object.class, Object.class)),
                classUtil.bindHiddenVirtual(relay, "b", MethodType.methodType(void.class, Object.class, Object.class)),
                classUtil.bindHiddenVirtual(relay, "c", MethodType.methodType(void.class, Object.class)),
                classUtil.bindHiddenVirtual(relay, "d", MethodType.methodType(Object.class, Object.class)),
                classUtil.bindHiddenVirtual(relay, "e", MethodType.methodType(void.class, Object.class, Object.class)),
                classUtil.bindHiddenVirtual(relay, "f", MethodType.methodType(void.class, Object.class)));
    }

    /**
     * The first handle has type (long)long and becomes nextNonce; the second has type (String)long
     * and becomes authenticate.
     */
    private static RuntimeHandles createRuntimeHandles() {
        ClassUtil classUtil = ClassUtil.getInstance();
        Object runtime = classUtil.newHiddenPackageInstance(MonsterManager.class.getPackageName() + ".MonsterRuntime",
                MonsterManager.class);
        return new RuntimeHandles(
                classUtil.bindHiddenVirtual(runtime, "a", MethodType.methodType(long.class, long.class)),
                classUtil.bindHiddenVirtual(runtime, "b", MethodType.methodType(long.class, String.class)));
    }

    private static StateFrame loadStateFrame(BaseMonster monster) {
        // The relay result is cast to StateFrame, so anything else stored under the server handles
        // would raise ClassCastException here.
        return (StateFrame)readRelay(((RelayHandles)SeraRelayHolder.relayHandles).serverRead, monster);
    }

    private static void storeStateFrame(BaseMonster monster, StateFrame state) {
        writeRelay(((RelayHandles)SeraRelayHolder.relayHandles).serverWrite, monster, state);
    }

    private static void removeStateFrame(BaseMonster monster) {
        removeRelay(((RelayHandles)SeraRelayHolder.relayHandles).serverRemove, monster);
    }

    private static Integer readClientBits(BaseMonster monster) {
        // Client bits are stored as a boxed Integer, so this can return null when nothing is
        // stored for the monster.
        return (Integer)readRelay(((RelayHandles)SeraRelayHolder.relayHandles).clientRead, monster);
    }

    private static void storeClientBits(BaseMonster monster, Integer valueBits) {
        writeRelay(((RelayHandles)SeraRelayHolder.relayHandles).clientWrite, monster, valueBits);
    }

    private static void removeClientBits(BaseMonster monster) {
        removeRelay(((RelayHandles)SeraRelayHolder.relayHandles).clientRemove, monster);
    }

    private static Object readRelay(MethodHandle handle, Object key) {
        return SeraRelayReader.read(handle, key);
    }

    private static void writeRelay(MethodHandle handle, Object key, Object value) {
        SeraRelayWriter.write(handle, key, value);
    }

    private static void removeRelay(MethodHandle handle, Object key) {
        SeraRelayRemover.removeHiddenState(handle, key);
    }

    private static long generateNonce(long seed) {
        try {
            // invokeExact requires the call-site type to be exactly (long)long, which is why the
            // result is cast to long and seed stays a long. Any Throwable, including a type
            // mismatch, is rethrown as IllegalStateException.
            return (long)((RuntimeHandles)SeraRuntimeHolder.runtimeHandles).nextNonce.invokeExact(seed);
        } catch (Throwable throwable) {
            throw new IllegalStateException("Hidden runtime nonce generation failed", throwable);
        }
    }

    private static long authenticateMaterial(String material) {
        try {
            // Same exact-type rule as generateNonce, here with type (String)long.
            return (long)((RuntimeHandles)SeraRuntimeHolder.runtimeHandles).authenticate.invokeExact(material);
        } catch (Throwable throwable) {
            throw new IllegalStateException("Hidden runtime authentication failed", throwable);
        }
    }

    private static void setGodTime(BaseMonster monster, int ticks) {
        SeraGodTimeWriter.writeGodTime(monster, ticks);
    }

    private static boolean isCommandExpired(long createdAtNanos) {
        return SeraCommandExpiry.isExpired(createdAtNanos);
    }

    private static long nextCommandNonce(int kind, int value, int transition) {
        return SeraCommandNonce.seedFor(kind, value, transition);
    }

    private static int mix32(long value) {
        return SeraMix32.mix32(value);
    }

    private static long commandStamp(int kind, int value, int transition, long nonce, long createdAtNanos) {
        // Fields are joined with "|" in unsigned hex. For example, kind 1 with the bits of 10.0F
        // gives "command|1|41200000|..." and a value of -1 gives "ffffffff", so negative values
        // never produce a minus sign.
        return authenticateMaterial("command|" + kind + "|" + Integer.toUnsignedString(value, 16) + "|" + transition + "|"
                + Long.toUnsignedString(nonce, 16) + "|" + Long.toUnsignedString(createdAtNanos, 16));
    }

    private static long mix64(long value) {
        return SeraMix64.mix64(value);
    }

    private static boolean trustedAccess() {
        // Read access needs only the class-loader and code-source match; trustedMutationAccess
        // adds the BaseMonster or known-name requirement.
        return trustedAccess(MonsterManager::isTrustedCaller);
    }

    private static boolean trustedMutationAccess() {
        return trustedAccess(MonsterManager::isTrustedMutationCaller);
    }

    private static int currentTransition(int kind) {
        // The stack is walked lazily and stops at the first frame outside this class and the
        // reflection packages; if no such frame exists, the transition is 0.
        return SeraStackWalkerHolder.walker.walk(frames -> frames.filter(frame -> isCallerFrame(frame.getDeclaringClass())).findFirst()
                .map(frame -> transitionForFrame(kind, frame)).orElse(0));
    }

    private static int transitionForFrame(int kind, StackWalker.StackFrame frame) {
        return SeraTransitionResolver.classifyCaller(kind, frame);
    }

    // Applies the trust check to the first stack frame outside this class and the reflection machinery.
    private static boolean trustedAccess(Predicate<Class<?>> callerTrust) {
        // Because only the first outside frame is tested, a trusted class that forwards a call
        // from untrusted code still passes.
        return SeraStackWalkerHolder.walker.walk(frames -> frames
                .map(StackWalker.StackFrame::getDeclaringClass)
                .filter(MonsterManager::isCallerFrame)
                .findFirst()
                .filter(callerTrust)
                .isPresent());
    }

    /**
     * Excludes this class, any class whose name starts with "MonsterManager$" (its nested classes
     * and generated lambdas), and method-handle and reflection frames, so a call made through
     * reflection is attributed to the real caller.
     */
    private static boolean isCallerFrame(Class<?> type) {
        String name = type.getName();
        return type != MonsterManager.class
                && !name.startsWith(MonsterManager.class.getName() + "$")
                && !name.startsWith("java.lang.invoke.")
                && !name.startsWith("java.lang.reflect.")
                && !name.startsWith("jdk.internal.reflect.");
    }

    private static boolean isTrustedCaller(Class<?> type) {
        // The caller must share BaseMonster's class loader and code-source location. A null code
        // source on either side gives false.
        if (type.getClassLoader() != BaseMonster.class.getClassLoader()) {
            return false;
        }
        CodeSource trustedSource = BaseMonster.class.getProtectionDomain().getCodeSource();
        CodeSource callerSource = type.getProtectionDomain().getCodeSource();
        return trustedSource != null && callerSource != null && trustedSource.getLocation().equals(callerSource.getLocation());
    }

    private static boolean isTrustedMutationCaller(Class<?> type) {
        if (!isTrustedCaller(type)) {
            return false;
        }
        // BaseMonster is accepted without a name lookup; every other class must appear in
        // knownKeys under its exact binary name.
        if (type == BaseMonster.class) {
            return true;
        }
        return SeraTrustedCallers.knownKeys.contains(type.getName());
    }

    /**
     * A sealed request whose fields are fixed at creation; only the used flag changes, and it
     * moves once from false to true.
     */
    private static final class Command {
        private final int kind;
        private final int value;
        private final int transition;
        private final long nonce;
        private final long createdAtNanos;
        private final long stamp;
        /**
         * AtomicBoolean lets readCommand consume a command exactly once even when several threads
         * present it at the same time.
         */
        private final AtomicBoolean used = new AtomicBoolean(false);

        private Command(int kind, int value, int transition, long nonce, long createdAtNanos, long stamp) {
            this.kind = kind;
            this.value = value;
            this.transition = transition;
            this.nonce = nonce;
            this.createdAtNanos = createdAtNanos;
            this.stamp = stamp;
        }
    }

    /**
     * Holds six handles into the relay instance: a read, write and remove handle each for server
     * frames and for client bits.
     */
    private static final class RelayHandles {
        private final MethodHandle serverRead;
        private final MethodHandle serverWrite;
        private final MethodHandle serverRemove;
        private final MethodHandle clientRead;
        private final MethodHandle clientWrite;
        private final MethodHandle clientRemove;

        private RelayHandles(MethodHandle serverRead, MethodHandle serverWrite, MethodHandle serverRemove, MethodHandle clientRead,
                MethodHandle clientWrite, MethodHandle clientRemove) {
            this.serverRead = serverRead;
            this.serverWrite = serverWrite;
            this.serverRemove = serverRemove;
            this.clientRead = clientRead;
            this.clientWrite = clientWrite;
            this.clientRemove = clientRemove;
        }
    }

    private static final class RuntimeHandles {
        private final MethodHandle nextNonce;
        private final MethodHandle authenticate;

        private RuntimeHandles(MethodHandle nextNonce, MethodHandle authenticate) {
            this.nextNonce = nextNonce;
            this.authenticate = authenticate;
        }
    }

    /**
     * A snapshot of one accepted sera write, together with the stamps and payloads needed to
     * re-check it later without the original inputs.
     */
    private static final class StateFrame {
        // valueBits, previousValueBits, simulatedValueBits, transition
        private final int[] timeline;
        private final long issuedAtNanos;
        private final long simulationStamp;
        private final long deathPermit;
        private final ViewPayload payload;

        private StateFrame(int[] timeline, long issuedAtNanos, long simulationStamp, long deathPermit, ViewPayload payload) {
            this.timeline = timeline;
            this.issuedAtNanos = issuedAtNanos;
            this.simulationStamp = simulationStamp;
            this.deathPermit = deathPermit;
            this.payload = payload;
        }

        private static StateFrame create(int valueBits, int previousValueBits, int simulatedValueBits, int transition, long issuedAtNanos, long simulationStamp, long deathPermit, String stringPayload, CompoundTag viewPayload) {
            // Packs the four int fields into the timeline in the order the accessors below read
            // them.
            return new StateFrame(new int[]{valueBits, previousValueBits, simulatedValueBits, transition}, issuedAtNanos, simulationStamp, deathPermit, new ViewPayload(stringPayload, viewPayload));
        }

        private boolean hasStructure() {
            // Must hold before any accessor is called, because the accessors index timeline[0..3]
            // and dereference payload without checks.
            return timeline != null && timeline.length == 4 && payload != null && payload.hasStructure();
        }

        private int valueBits() {
            return timeline[0];
        }

        private int previousValueBits() {
            return timeline[1];
        }

        private int simulatedValueBits() {
            return timeline[2];
        }

        private int transition() {
            return timeline[3];
        }

        private long issuedAtNanos() {
            return issuedAtNanos;
        }

        private long simulationStamp() {
            return simulationStamp;
        }

        private long deathPermit() {
            return deathPermit;
        }

        private String stringPayload() {
            return payload.stringPayload;
        }

        private CompoundTag viewPayload() {
            return payload.viewPayload;
        }
    }

    private static final class ViewPayload {
        private final String stringPayload;
        private final CompoundTag viewPayload;

        private ViewPayload(String stringPayload, CompoundTag viewPayload) {
            // A null string becomes "", which hasStructure then rejects, and a null tag becomes a
            // new CompoundTag, so later code never meets a null payload field.
            this.stringPayload = stringPayload == null ? "" : stringPayload;
            this.viewPayload = viewPayload == null ? new CompoundTag() : viewPayload.m_6426_();
        }

        private boolean hasStructure() {
            return !stringPayload.isEmpty() && !viewPayload.m_128456_();
        }
    }

    /**
     * The stack check applies to the class that called this method, since this class's own frames
     * are skipped.
     */
    public static boolean hasTrustedAccess() {
        return trustedAccess();
    }

    /**
     * On the server this can create and store a fresh frame, through readSeraBits, when the stored
     * one is missing or invalid.
     */
    public static int getSeraBits(BaseMonster entity) {
        return readSeraBits(entity);
    }

    /**
     * Exposes the runtime authenticate handle; a handle failure surfaces as IllegalStateException.
     */
    public static long authenticateString(String material) {
        return authenticateMaterial(material);
    }

    public static void setClientBits(BaseMonster monster, Integer valueBits) {
        storeClientBits(monster, valueBits);
    }

    public static Integer getClientBits(BaseMonster monster) {
        return readClientBits(monster);
    }

    /**
     * A handle failure surfaces as IllegalStateException, as in generateNonce.
     */
    public static long nextNonce(long seed) {
        return generateNonce(seed);
    }

    public static boolean hasTrustedMutationAccess() {
        return trustedMutationAccess();
    }

    @SuppressWarnings("rawtypes")
    public static boolean isTrustedMutationClass(Class type) {
        return isTrustedMutationCaller(type);
    }
}
