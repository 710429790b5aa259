/*
 * Maps an abnormality code string to a severity by asking AbnormalityChecks whether it is normal,
 * then abnormal, then critical. The first check that passes decides, and UNKNOWN covers codes that
 * no check accepts.
 */
package com.norsatix.peandroid.api.result.model;

import pe.abnormality.AbnormalityChecks;

public enum AbnormalityLevel
{
    UNKNOWN,
    NORMAL,
    ABNORMAL,
    CRITICAL;

    public static AbnormalityLevel fromCode(String code)
    {
        if (AbnormalityChecks.isNormal(code))
            return NORMAL;

        if (AbnormalityChecks.isAbnormal(code))
            return ABNORMAL;

        if (AbnormalityChecks.isCritical(code))
            return CRITICAL;

        return UNKNOWN;
    }

}
