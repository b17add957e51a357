package pl.qualanix.enums;

/**
 * Step kind; only these two values exist.
 */
public enum StepCategory {
    VERIFICATION,   //czysto weryfikacyjne kroki
    BUSINESS;   //kroki biznesowe
}
