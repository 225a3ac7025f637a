package com._1c.installer.ring.support;

import com._1c.chassis.gears.versions.SemanticVersion;
import com._1c.packaging.model.shared.Architecture;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Управляет операциями регистрации/дерегистрации внешних компонент кольца.
 */
@ThreadSafe
public interface IRingCommandRegistry {

    /**
     * Метод регистрации Ring-модулей. Ошибки регистрации не обрабатываются.
     *
     * @param registrations набор Ring-модулей для регистрации.
     * @return возвращает коллекцию затеняемых модулей.
     * @throws IllegalArgumentException если registrations == {@code null}, пустое или содержит {@code null}.
     */
    @Nonnull
    Set<RingModuleRegistration> registerRingModules(Set<RingModuleRegistration> registrations);

    /**
     * Метод дерегистрации Ring-модулей. Ошибки регистрации не обрабатываются.
     *
     * @param registrations набор Ring-модулей для дерегистрации.
     * @throws IllegalArgumentException если registrations == {@code null} или пустое.
     */
    void unregisterRingModules(Set<RingModuleRegistration> registrations);

    /**
     * Метод удаления Ring-модулей.
     *
     * @param componentVersion версия компоненты.
     * @param componentArch    архитектура компоненты.
     * @param modules          имена модулей для удаления.
     * @throws IllegalArgumentException если modules == {@code null} или componentVersion == {@code null} или
     *                                  componentArch == {@code null}, или modules пустое.
     */
    void unregisterRingModules(SemanticVersion componentVersion, Architecture componentArch, Set<String> modules);
}
